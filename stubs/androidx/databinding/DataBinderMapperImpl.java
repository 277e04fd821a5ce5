/* Stand-in for the mapper that the data-binding compiler writes into an app: it joins the app's own mapper. */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belretro.binding.DataBinderMapperImpl());
    }
}
