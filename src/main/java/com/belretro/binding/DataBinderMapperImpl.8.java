package com.belretro.binding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belretro.pjl.databinding.FragmentWordCemera1BindingImpl;
import com.belretro.pjl.databinding.FragmentWordCemeraBindingImpl;
import com.belretro.pjl.databinding.FragmentWordOrderBindingImpl;
import com.belretro.pjl.databinding.FragmentWordVinCemeraBindingImpl;
import com.belretro.pjl.databinding.FragmentYouShiBindingImpl;
import com.belretro.pjl.databinding.GroupListActivityBindingImpl;
import com.belretro.pjl.databinding.ItemCarNumberLayoutBindingImpl;
import com.belretro.pjl.databinding.ItemNumberRecycleviewBindingImpl;
import com.belretro.pjl.databinding.OrderDetailActivityBindingImpl;
import com.belretro.pjl.databinding.PopupStartC2cChatActivityBindingImpl;
import com.belretro.pjl.databinding.PopupStartGroupChatActivityBindingImpl;
import com.belretro.pjl.databinding.RecyclerviewBindingImpl;
import com.belretro.pjl.databinding.Recycleview2BindingImpl;
import com.belretro.pjl.databinding.SmartRecyclerviewBindingImpl;
import com.belretro.pjl.databinding.TrtcActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids to their generated binding classes, using the root view's tag to check
 * which layout was inflated.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a 1-based internal index; the capacity of 315 matches the highest
   * index handled.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(315);

  /**
   * Builds the binding for internal indices 301 to 315. The tag must equal the expected string
   * exactly, or IllegalArgumentException is thrown. Any other index returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component, View view, int i, Object o) {
    switch (i) {
      case 301:
        if (!"layout/fragment_word_cemera_0".equals(o)) {
          throw new IllegalArgumentException("The tag for fragment_word_cemera is invalid. Received: " + o);
        }
        return new FragmentWordCemeraBindingImpl(component, view);
      case 302:
        if (!"layout/fragment_word_cemera1_0".equals(o)) {
          throw new IllegalArgumentException("The tag for fragment_word_cemera1 is invalid. Received: " + o);
        }
        return new FragmentWordCemera1BindingImpl(component, view);
      case 303:
        if (!"layout/fragment_word_order_0".equals(o)) {
          throw new IllegalArgumentException("The tag for fragment_word_order is invalid. Received: " + o);
        }
        return new FragmentWordOrderBindingImpl(component, view);
      case 304:
        if (!"layout/fragment_word_vin_cemera_0".equals(o)) {
          throw new IllegalArgumentException("The tag for fragment_word_vin_cemera is invalid. Received: " + o);
        }
        return new FragmentWordVinCemeraBindingImpl(component, view);
      case 305:
        if (!"layout/fragment_you_shi_0".equals(o)) {
          throw new IllegalArgumentException("The tag for fragment_you_shi is invalid. Received: " + o);
        }
        return new FragmentYouShiBindingImpl(component, view);
      case 306:
        if (!"layout/group_list_activity_0".equals(o)) {
          throw new IllegalArgumentException("The tag for group_list_activity is invalid. Received: " + o);
        }
        return new GroupListActivityBindingImpl(component, view);
      case 307:
        if (!"layout/item_car_number_layout_0".equals(o)) {
          throw new IllegalArgumentException("The tag for item_car_number_layout is invalid. Received: " + o);
        }
        return new ItemCarNumberLayoutBindingImpl(component, view);
      case 308:
        if (!"layout/item_number_recycleview_0".equals(o)) {
          throw new IllegalArgumentException("The tag for item_number_recycleview is invalid. Received: " + o);
        }
        return new ItemNumberRecycleviewBindingImpl(component, view);
      case 309:
        if (!"layout/order_detail_activity_0".equals(o)) {
          throw new IllegalArgumentException("The tag for order_detail_activity is invalid. Received: " + o);
        }
        return new OrderDetailActivityBindingImpl(component, view);
      case 310:
        if (!"layout/popup_start_c2c_chat_activity_0".equals(o)) {
          throw new IllegalArgumentException("The tag for popup_start_c2c_chat_activity is invalid. Received: "
              + o);
        }
        return new PopupStartC2cChatActivityBindingImpl(component, view);
      case 311:
        if (!"layout/popup_start_group_chat_activity_0".equals(o)) {
          throw new IllegalArgumentException("The tag for popup_start_group_chat_activity is invalid. Received: "
              + o);
        }
        return new PopupStartGroupChatActivityBindingImpl(component, view);
      case 312:
        if (!"layout/recyclerview_0".equals(o)) {
          throw new IllegalArgumentException("The tag for recyclerview is invalid. Received: " + o);
        }
        return new RecyclerviewBindingImpl(component, view);
      case 313:
        if (!"layout/recycleview2_0".equals(o)) {
          throw new IllegalArgumentException("The tag for recycleview2 is invalid. Received: " + o);
        }
        return new Recycleview2BindingImpl(component, view);
      case 314:
        if (!"layout/smart_recyclerview_0".equals(o)) {
          throw new IllegalArgumentException("The tag for smart_recyclerview is invalid. Received: " + o);
        }
        return new SmartRecyclerviewBindingImpl(component, view);
      case 315:
        if (!"layout/trtc_activity_0".equals(o)) {
          throw new IllegalArgumentException("The tag for trtc_activity is invalid. Received: " + o);
        }
        return new TrtcActivityBindingImpl(component, view);
      default:
        return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
    // SparseIntArray.get returns 0 for an absent key, so 0 means the layout is not handled by this
    // mapper and the method falls through to null. Valid internal indices start at 1.
    int get = layoutIds.get(i);
    if (get > 0) {
      // Each per-block method checks the root tag against "layout/<name>_0", so an untagged root
      // is rejected before dispatch.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50, each handled by its own method.
      switch ((get - 1) / 50) {
        case 0:
          return internalGetViewDataBinding0(component, view, get, tag);
        case 1:
          return internalGetViewDataBinding1(component, view, get, tag);
        case 2:
          return internalGetViewDataBinding2(component, view, get, tag);
        case 3:
          return internalGetViewDataBinding3(component, view, get, tag);
        case 4:
          return internalGetViewDataBinding4(component, view, get, tag);
        case 5:
          return internalGetViewDataBinding5(component, view, get, tag);
        case 6:
          // Indices 301 to 315 land here: (301 - 1) / 50 = 6 and (315 - 1) / 50 = 6, while 300
          // would give 5 and go to block 5.
          return internalGetViewDataBinding6(component, view, get, tag);
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
    // Only the first view's tag is checked. A null or empty array skips the check, and so does an
    // unknown layout.
    if (views != null && views.length != 0 && layoutIds.get(i) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String s) {
    // Both a null name and a name missing from the map yield 0, the same value getDataBinder
    // treats as unknown.
    int i = 0;
    if (s == null) {
      return 0;
    }
    Integer integer = LayoutIdHolder.idsByName.get(s);
    return integer != null ? integer.intValue() : i;
  }

  @Override
  public String convertBrIdToString(int i) {
    return BrIdNames.allKeys.get(i);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed as a dependency so that its bindings are also resolved;
    // the capacity of 1 matches this single entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutIdHolder {
    /**
     * Looked up by layout name in getLayoutId; an absent key gives null, which is turned into 0.
     */
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(315);
  }

}
