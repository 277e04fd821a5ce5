/*
 * Runs a one-to-one chat screen. It takes the partner id from the launching intent, shows cached
 * messages at once, then pulls pages from the server, syncs history, and appends live messages
 * that MessageManager pushes while this screen is registered as its listener. Text, image and
 * purchase messages are all sent the same way: build a ToBean recipient from currentFriend, create
 * a Message through MessageFactory, decide whether it carries a time header, add it to the
 * adapter, scroll, then pass it to MessageManager.send. The autoScroll and noMoreData flags are
 * shared state that decide when and where the list scrolls. initData must run first, because it
 * creates the handler and, through initRecyclerView, the adapter that every other method uses.
 */
package com.belretro.pjl.activity.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.imagepicker.ImagePicker;
import com.imagepicker.bean.ImageItem;
import com.imagepicker.ui.ImageGridActivity;
import com.imagepicker.view.CropImageView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.nanchen.compresshelper.CompressHelper;
import com.selnovio.takephoto.DensityUtil;
import com.selnovio.takephoto.PickerImageLoader;
import com.belretro.pjl.R;
import com.belretro.pjl.adapter.MessageAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.IMToken;
import com.belretro.pjl.callback.AdapterCallbacks;
import com.belretro.pjl.callback.FriendRepository;
import com.belretro.pjl.databinding.ActivityMessageBinding;
import com.belretro.pjl.message.ChatManager;
import com.belretro.pjl.message.MessageCache;
import com.belretro.pjl.message.MessageManager;
import com.belretro.pjl.message.UploadService;
import com.belretro.pjl.message.action.Message;
import com.belretro.pjl.message.action.ToBean;
import com.belretro.pjl.message.entity.Friend;
import com.belretro.pjl.message.entity.PicUpload;
import com.belretro.pjl.message.factory.MessageFactory;
import com.belretro.pjl.net.ApiClient;
import com.belretro.pjl.net.ResultObserver;
import com.belretro.pjl.session.UserSession;
import com.belretro.pjl.utils.KeyboardObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.TimeUtil;
import com.belretro.pjl.view.CusToolbar;
import com.belretro.pjl.view.emoji.IEmoticonSelectedListener;
import com.belretro.pjl.view.emoji.MoonUtil;
import com.belretro.pjl.view.emoji.StickerManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements every listener interface itself, so this one instance receives pull-to-refresh,
 * adapter item changes, friend-list loads, pushed messages, toolbar center clicks and emoji picks.
 */
public class MessageActivity extends BaseActivity<ActivityMessageBinding>
        implements SwipeRefreshLayout.OnRefreshListener, AdapterCallbacks.ItemChangeListener, FriendRepository.FriendsLoadListener, MessageManager.MessageReceiveListener, CusToolbar.OnCenterClickListener, IEmoticonSelectedListener {

    /**
     * Created in initData and used only to post the delayed focus and scroll runnables.
     */
    protected Handler handler;

    /**
     * Starts as true; focusInput moves the caret to the end only while this is false, then sets it
     * back to true.
     */
    private boolean cursorPlaced = true; // 标记光标是否已到正确位置
    private MessageAdapter messageAdapter;
    /**
     * Cleared when the user touches the list, so incoming items stop pulling the view down. It is
     * set again on a first page load and on an image send, and onItemChanged reads it before
     * scrolling.
     */
    private boolean autoScroll = true; // 标记是否允许自动滚动
    /**
     * Partner id. It serves as the cache key, the server chat id, the id matched against the
     * friend list, and the value given to setCurrentChatId.
     */
    private String chatId;
    /**
     * Set once a short or empty page causes the tip row to be added; from then on scrollToBottom
     * targets size() instead of w().
     */
    private boolean noMoreData = false; // 表示是否已没有更多消息

    /**
     * Taken from the cached friend list in initData and replaced when loadFriendInfo returns.
     * While it is null, sendMessage returns quietly and sendImageMessage shows a toast.
     */
    private Friend currentFriend;
    /**
     * Posted 200 ms after a tap on the input, so focus and the keyboard request come after the tap
     * has been handled.
     */
    private Runnable showInputRunnable = new Runnable() {
        @Override
        public void run() {
            focusInput(binding.inputEdit);
        }
    };

    private Runnable scrollToBottomRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToBottom();
        }
    };

    /**
     * Guards the idle handler in sendPurchaseOnIdle, so the purchase message from the intent is
     * sent at most once per activity instance.
     */
    private boolean firstLoad;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        // const.KEY takes precedence over const.string when both are set. If neither is set,
        // chatId stays null and loadLocalMessages returns early.
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("const.KEY"))) {
                chatId = getIntent().getStringExtra("const.KEY");
            } else {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("const.string"))){
                    chatId = getIntent().getStringExtra("const.string");
                }
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
                binding.toolbar.setTitle(getIntent().getStringExtra("name"));
            }
            // Runs even when chatId is null, so the manager always receives whatever chat id was
            // resolved.
            MessageManager.getInstance().setCurrentChatId(chatId);
        }
        firstLoad = true;
        handler = new Handler();
        // 注册消息接收监听器
        MessageManager.getInstance().addListener(this);

        // The adapter has to exist before loadLocalMessages hands it the cached messages, so the
        // list is set up first.
        initRecyclerView();
        setupListeners();
        loadLocalMessages(chatId);

        // Picks the partner from the in-memory friend list, so sending works before loadFriendInfo
        // answers.
        for (Friend friend : ChatManager.getInstance().getFriends()) {
            if (friend.getId().equals(chatId)) {
                currentFriend = friend;
                break;
            }
        }

        // With a session token the screen loads straight away. Without one it fetches an IM token
        // and connects; onFriendsLoaded runs the same three loads whenever it is called.
        if (UserSession.getInstance().getUser() != null && !TextUtils.isEmpty(UserSession.getInstance().getUser().
                getToken())) {
            // Shows the loading indicator only when this chat has no cached messages, so a cached
            // chat opens without it.
            if (MessageCache.getInstance().getMessages(chatId) == null || MessageCache.getInstance().getMessages(chatId).size() <= 0) {
                showLoading();
            }
            loadFriendInfo();
            fetchMessages(chatId, 0);

            // The second id passed to the sync is ChatManager's current user id.
            loadHistoryMessages(chatId, ChatManager.getInstance().getCurrentUser().getId());
        } else {
            showLoading();
            ApiClient.getInstance().getIMToken().compose(RxSchedulers.applySchedulers()).subscribe(new ResultObserver<Bean<IMToken>>(this) {
                @Override
                public void onSuccess(Bean<IMToken> bean) {
                    if (bean.getData() != null) {
                        MessageManager.connect(bean.getData().getToken());
                    }
                }

                @Override
                public boolean onFailure() {
                    showToast("请重新打开");
                    return true;
                }
            });
        }


    }

    /**
     * Puts the cached messages for chatId into the adapter in reversed order, marks which ones get
     * a time header, and scrolls to the end.
     */
    private void loadLocalMessages(String chatId) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }

        List<Message> messages = MessageCache.getInstance().getMessages(chatId);
        // Collections.reverse works in place on the list that getMessages returned.
        Collections.reverse(messages); // 反转消息列表

        // Starts at the current time and afterwards holds the timestamp of the last message given
        // a time header.
        long currentTime = System.currentTimeMillis();
        // The threshold 20 * 60 * 1000 is 1,200,000 ms. For the first message the gap is measured
        // back from now: a message from 30 minutes ago gives 1,800,000, so it shows its time and
        // becomes the new reference. Later messages are measured forward from that reference.
        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            // 与上一个显示时间的消息相差超过20分钟时显示时间
            if ((i == 0 ? currentTime - message.getTimestamp() : message.getTimestamp() - currentTime) > 20 * 60 * 1000) {
                message.setShouldShowTime(true);
                currentTime = message.getTimestamp();
                message.setFormatTime(TimeUtil.formatTime(currentTime, true));
            }
        }

        messageAdapter.b(messages);
        scrollToBottom();
    }

    private void initRecyclerView() {
        binding.toolbar.setMenuVisibility(View.VISIBLE);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setRefreshing(false);
        // 创建并设置LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        // 初始化适配器
        messageAdapter = new MessageAdapter(new ArrayList<>(), this, this);
        // The adapter starts with an empty list; cached and fetched messages are added later.
        binding.recyclerView.setAdapter(messageAdapter);

        initImagePicker();
    }

    /**
     * Asks ChatManager for the partner's details. On a result it replaces currentFriend, shows the
     * nickname as the title, and only then enables the toolbar center click. Errors are ignored,
     * which leaves the title taken from the intent.
     */
    private void loadFriendInfo() {
        ChatManager.getInstance().getFriend(chatId, new Observer<Friend>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Friend friend) {
                currentFriend = friend;
                binding.toolbar.setTitle(friend.getNick());
                binding.toolbar.setOnCenterClickListener(MessageActivity.this);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads one page starting at offset. Offset 0 is the initial load; a non-zero offset, which
     * onRefresh sets to the current item count, asks for older messages. Without a session token
     * it only shows a toast and stops the spinner.
     */
    private void fetchMessages(String chatId, int offset) {
        if (UserSession.getInstance().getUser() != null && !TextUtils.isEmpty(UserSession.getInstance().getUser().getToken())) {
            MessageManager.getInstance().loadMessages(chatId, offset).compose(RxSchedulers.applySchedulers()).subscribe(new ResultObserver<List<Message>>(this) {
                @Override
                public void onSuccess(List<Message> messages) {
                    // Stops the refresh spinner on every success, whether or not messages arrived.
                    binding.refreshLayout.setRefreshing(false);
                    if (messages != null && messages.size() > 0) {
                        // 已有数据且 offset 不为 0 时，把更早的消息插入到列表头部
                        if (messageAdapter.i().size() > 0 && offset != 0) {
                            // The older page is inserted at index 0 so it appears above what is
                            // already shown.
                            messageAdapter.a(0, messages);
                            // A page shorter than 20 is taken as the last one. For example,
                            // refreshing at offset 35 and getting 12 back adds the tip row and
                            // sets noMoreData.
                            if (messages.size() < 20) { // 不足 20 条，说明没有更多
                                // 显示提示信息
                                messageAdapter.b(createTipView("没有更多消息"));
                                noMoreData = true;
                            }
                        } else {
                            autoScroll = true; // 初次加载时允许自动滚动
                            // Scrolls only if the list was empty beforehand, so a server page that
                            // arrives after cached messages are shown does not move the view.
                            boolean isEmptyBeforeLoad = messageAdapter.i().size() > 0 ? false : true;
                            messageAdapter.b(messages);
                            if (isEmptyBeforeLoad) {
                                scrollToBottom();// 初次加载时自动滚动到底部
                            }
                        }
                        // Runs after any non-empty page, but the firstLoad check inside the idle
                        // handler limits the purchase send to once.
                        sendPurchaseOnIdle();
                    } else {
                        // An empty page clears this chat's cache. The tip row is added only when
                        // something is already shown, so an empty chat gets no tip.
                        MessageCache.getInstance().clear(chatId); // 清空缓存
                        // 显示提示信息
                        if (messageAdapter.i().size() > 0) {
                            messageAdapter.b(createTipView("没有更多消息"));
                            noMoreData = true;
                        }
                    }
                }

                @Override
                public boolean onFailure() {
                    binding.refreshLayout.setRefreshing(false);
                    return false;
                }
            });
        } else {
            Toast.makeText(this, "刷新失败，请重新打开", Toast.LENGTH_SHORT).show();
            binding.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Uses the current item count as the offset; for example, 40 items on screen fetch from
        // offset 40.
        if (messageAdapter != null && messageAdapter.i() != null) {
            fetchMessages(chatId, messageAdapter.i().size());
        } else {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFriendsLoaded(List<Friend> friends) {
        // Repeats the loads that initData performs when a session token is present.
        loadFriendInfo();
        fetchMessages(chatId, 0);
        loadHistoryMessages(chatId, ChatManager.getInstance().getCurrentUser().getId());
    }

    private void setupListeners() {
        // Touching the list hands control to the user: auto-scroll stops, and the keyboard and
        // emoji panel close. Returning false lets the list still scroll.
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoScroll = false; // 停止自动滚动
                hideKeyboard();
                hideEmojiPanel();
                return false;
            }
        });
        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        binding.emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                toggleEmojiPanel();
            }
        });
        // Opens the picker configured in initImagePicker; the result comes back to
        // onActivityResult under REQUEST_CODE_SELECT.
        binding.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            }
        });
        binding.inputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on finger-up only. The 250 ms scroll delay is longer than the 200 ms focus
                // delay, so the list scrolls after the keyboard has been requested.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    toggleInput(true);
                    handler.postDelayed(scrollToBottomRunnable, 250);
                }
                return false;
            }
        });
        // onTextChanged records where the change starts and how many characters were inserted;
        // afterTextChanged passes that range to MoonUtil.replaceEmoticons.
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                MoonUtil.replaceEmoticons(MessageActivity.this, s, start, count);
            }
        });
        // Scrolls the list to the end every time the keyboard is reported shown.
        observeKeyboard(binding.inputEdit);
        StickerManager.getInstance().init();
    }

    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT = 233;

    /**
     * Configures the shared ImagePicker singleton for one image in single mode, with no camera and
     * no cropping, and an output size of 200 by 200 pixels.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);           //显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);          //允许裁剪
        imagePicker.setSaveRectangle(true);           //是否按矩形区域保存
        imagePicker.setSelectLimit(1);             //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(DensityUtil.dp2px(this, 100));               //裁剪框的矩形宽度
        imagePicker.setFocusHeight(DensityUtil.dp2px(this, 100));              //裁剪框的矩形高度
        imagePicker.setOutPutX(200);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(200);                        //保存文件的高度。单位像素
    }

    /**
     * Works only when the text contains both "[" and ".gif]". Every "[" then becomes the start of
     * an img tag pointing at the face-image path and every "]" closes it, so [3.gif] becomes an
     * img whose src ends in 3.gif.
     */
    private String convertFaceToHtml(String html) {
        if (html.contains("[") && html.contains(".gif]")) {
            html = html.replaceAll("\\[",
                    "<img class=\"ypim-photos\" src=\"http://im.partsapp.example/im/static/lay/images/face/").replaceAll("]", "\">");
        }
        return html;
    }

    /**
     * Sends the typed text. Empty input shows a toast; a missing partner returns without clearing
     * the input.
     */
    private void sendMessage() {
        String content = binding.inputEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(MessageActivity.this, "请输入聊天内容");
            return;
        }

        if (currentFriend == null) { // 检查 currentFriend 是否为 null
            return;
        }
        // Escapes the user's text first so typed angle brackets stay as text, then adds the face
        // img tags, which must not be escaped.
        content = convertFaceToHtml(TextUtils.htmlEncode(content));

        ToBean mine = new ToBean();
        mine.setId(currentFriend.getId());
        mine.setAvatar(currentFriend.getAvatar());
        mine.setUsername(currentFriend.getUsername());
        // Client-side id built as friend id, underscore, TimeUtil.timestamp().
        mine.setClient_cid(currentFriend.getId() + "_" + TimeUtil.timestamp());

        Message message = MessageFactory.createMessage();

        // 判断是否需要显示时间戳
        if (messageAdapter.i() != null && messageAdapter.i().size() > 0) {
            // Compares against the last adapter item: a gap over 1,200,000 ms (20 minutes) gives
            // this message a time header. An empty list always gets one.
            int lastPosition = messageAdapter.i().size();
            Message lastMessage = (Message) messageAdapter.i().get(lastPosition - 1);
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastMessage.getTimestamp() > 20 * 60 * 1000) {
                message.setShouldShowTime(true);
                message.setTimestamp(currentTime);
                message.setFormatTime(TimeUtil.formatTime(currentTime, true));
            }
        } else {
            long currentTime = System.currentTimeMillis();
            message.setShouldShowTime(true);
            message.setTimestamp(currentTime);
            message.setFormatTime(TimeUtil.formatTime(currentTime, true));
        }
        message.to.setTarget(mine);
        message.setContent(content);
        messageAdapter.a(message);
        scrollToBottom();
        binding.inputEdit.setText("");
        // Adds the partner to ChatManager's friend list if it is not already there, before the
        // message goes out.
        saveCurrentFriend();

        //发送消息
        MessageManager.getInstance().send(message);
    }

    @Override
    public void onStickerSelected(String url, String url_2) {
    }

    /**
     * Adds currentFriend to ChatManager's friends only when no friend with id chatId exists,
     * including when the list is null or empty.
     */
    private void saveCurrentFriend() {
        if (TextUtils.isEmpty(chatId) || currentFriend == null) {
            return;
        }
        List<Friend> friends = ChatManager.getInstance().getFriends();

        // 检查是否已存在相同的 currentFriend
        if (friends != null && friends.size() > 0) {
            for (Friend f : friends) {
                if (TextUtils.equals(f.getId(), chatId)) {
                    return; // 直接返回，不保存
                }
            }
            // Long.valueOf throws NumberFormatException if the friend id is not numeric.
            currentFriend.uid = Long.valueOf(currentFriend.getId());
            ChatManager.getInstance().addFriend(currentFriend);
        } else {
            currentFriend.uid = Long.valueOf(currentFriend.getId());
            ChatManager.getInstance().addFriend(currentFriend);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT:
                if (data != null) {
                    showLoading();
                    // Collects the paths of the returned ImageItems; uploadImages uses only the
                    // first one.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < images.size(); i++) {
                            list.add(images.get(i).path);
                        }
                        uploadImages(list);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Compresses the first path to at most 800 by 800 at quality 80, uploads it with the session
     * token, and on success sends the returned src as an image message. Without a token it returns
     * silently.
     */
    private void uploadImages(ArrayList<String> images) {
        if (UserSession.getInstance().getUser() == null || TextUtils.isEmpty(UserSession.getInstance().getUser().getToken())) {
            return;
        }
        if (images != null && images.size() > 0) {
            Observable.just(images.get(0)).flatMap(new Function<String, ObservableSource<PicUpload>>() {
                @Override
                public ObservableSource<PicUpload> apply(String imgpath) throws Exception {
                    File file = new CompressHelper.Builder(MessageActivity.this).setMaxWidth(800).setMaxHeight(800).setQuality(80).build().compressToFile(new File(imgpath));
                    return UploadService.uploadImage("upload", UserSession.getInstance().getUser().getToken(), file);
                }
            }).compose(RxSchedulers.applySchedulers()).subscribe(new ResultObserver<PicUpload>(this) {
                @Override
                public void onSuccess(PicUpload stringBean) {
                    scrollToBottom();
                    sendImageMessage(stringBean.getData().getSrc());
                }

            });
        }
    }

    /**
     * Wraps an uploaded image URL in an img tag and sends it like a text message. Unlike
     * sendMessage, it shows a toast when the partner is missing.
     */
    private void sendImageMessage(String imageUrl) {
        String content = "<img class=\"ypim-photos\" src=\"" + imageUrl + "\">";

        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.showShortToast(MessageActivity.this, "请输入聊天内容");
            return;
        }

        if (currentFriend == null) {
            ToastUtils.showShortToast(MessageActivity.this, "请重新进入");
            return;
        }

        ToBean mine = new ToBean();
        mine.setId(currentFriend.getId());
        mine.setAvatar(currentFriend.getAvatar());
        mine.setUsername(currentFriend.getUsername());
        mine.setClient_cid(currentFriend.getId() + "_" + TimeUtil.timestamp());

        Message message = MessageFactory.createMessage();
        message.to.setTarget(mine);
        message.setContent(content);

        // Same 20-minute rule as sendMessage: more than 1,200,000 ms since the last item, or an
        // empty list, gives a time header.
        if (messageAdapter.i() != null && messageAdapter.i().size() > 0) {
            int lastPosition = messageAdapter.i().size();
            Message lastMessage = (Message) messageAdapter.i().get(lastPosition - 1);
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastMessage.getTimestamp() > 20 * 60 * 1000) {
                message.setShouldShowTime(true);
                message.setTimestamp(currentTime);
                message.setFormatTime(TimeUtil.formatTime(currentTime, true));
            }
        } else {
            long currentTime = System.currentTimeMillis();
            message.setTimestamp(currentTime);
            message.setFormatTime(TimeUtil.formatTime(currentTime, true));
            message.setShouldShowTime(true);
        }

        // Forces auto-scroll, so the new image is followed even if the user had scrolled away.
        autoScroll = true; // 发送消息时允许自动滚动
        messageAdapter.a(message);
        binding.inputEdit.setText("");
        saveCurrentFriend();

        MessageManager.getInstance().send(message);
    }

    private void scrollToBottom() {
        if (messageAdapter == null) return;

        if (noMoreData && messageAdapter.i() != null && messageAdapter.i().size() >= 1) {
            // 顶部有提示时，最后一条消息位于 size 位置
            binding.recyclerView.scrollToPosition(messageAdapter.i().size());
        } else {
            binding.recyclerView.scrollToPosition(messageAdapter.w());
        }
    }

    /**
     * The only reaction to keyboard changes is scrolling to the end when it appears.
     */
    private void observeKeyboard(View view) {
        KeyboardObserver observer = new KeyboardObserver(view);
        observer.setListener(new KeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                scrollToBottom();
            }

            @Override
            public void onKeyboardHide() {
            }
        });
    }

    /**
     * Hides the soft keyboard for the input's window and drops focus, so the caret disappears as
     * well.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.inputEdit.getWindowToken(), 0);
        binding.inputEdit.clearFocus();
    }

    /**
     * Reads getId() of the first message in the batch and compares it with the partner id. On a
     * match the batch is appended on the main thread and true is returned; otherwise false.
     */
    @Override
    @SuppressLint("CheckResult")
    public boolean onMessageReceived(List<Message> messages) {
        String messageId = messages.get(0).getId();
        // 检查消息们是否属于当前聊天
        if (currentFriend != null && messageId.equals(currentFriend.getId())) {
            // Adapter and view changes must happen on the main thread, so the batch is handed over
            // through observeOn.
            Observable.just(messages)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(messages1 -> {
                        appendMessages(messages1);
                    });
            return true;
        }
        return false;
    }

    /**
     * Adds the batch to the adapter and scrolls to the end, whatever the autoScroll setting.
     */
    private void appendMessages(List messages) throws Exception {
        messageAdapter.a(messages);
        scrollToBottom();
    }

    /**
     * The key "/DEL" sends a delete key press to the input. Any other key replaces the current
     * selection; a start of -1, meaning no selection, is clamped to 0.
     */
    @Override
    public void onEmojiSelected(String key) {
        Editable editable = binding.inputEdit.getText();
        if (key.equals("/DEL")) {
            binding.inputEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = binding.inputEdit.getSelectionStart();
            int end = binding.inputEdit.getSelectionEnd();
            start = (start < 0 ? 0 : start);
            if (null != editable) {
                editable.replace(start, end, key);
            }
        }
    }

    @Override
    public void onCenterClickListener(View v) {
        // Here const.string takes precedence over const.KEY, the reverse of the order in initData.
        String value = getIntent().getStringExtra("const.string");
        if (TextUtils.isEmpty(value)) {
            value = getIntent().getStringExtra("const.KEY");
        }
        openMessageType(value);
    }

    /**
     * The left avatar opens the partner's page (const.string, falling back to const.KEY); the
     * right avatar opens the signed-in user's own uid.
     */
    @Override
    public void messageImgClickListener(View v) {
        String uid = getIntent().getStringExtra("const.string");
        if (v.getId() == R.id.head_left){
            if (TextUtils.isEmpty(uid) && getIntent() != null) {
                openMessageType(getIntent().getStringExtra("const.KEY"));
            } else {
                openMessageType(uid);
            }
        } else if (v.getId() == R.id.head_right){
            if (UserSession.getInstance().getUser() != null) {
                openMessageType(UserSession.getInstance().getUser().getMyuid());
            }
        }
    }

    /**
     * Starts MessageTypeActivity with the uid under const.KEY.
     */
    private void openMessageType(String uid) {
        Intent intent = new Intent();
        intent.putExtra("const.KEY", uid);
        intent.setClass(this, MessageTypeActivity.class);
        startActivity(intent);
    }

    /**
     * Every adapter insert or change scrolls to the end, unless the user has touched the list
     * since the last reset of autoScroll.
     */
    @Override
    public void onItemChanged(boolean isInsert, BaseQuickAdapter adapter, Message item, int position) {
        if (autoScroll) {
            scrollToBottom();
        }
    }

    /**
     * Closes the emoji panel first. Showing focuses the input after 200 ms; hiding dismisses the
     * keyboard at once.
     */
    private void toggleInput(boolean show) {
        hideEmojiPanel();
        binding.inputEdit.setVisibility(View.VISIBLE);
        if (show) {
            handler.postDelayed(showInputRunnable, 200);
        } else {
            hideKeyboard();
        }
    }

    /**
     * Requests focus, moves the caret to the end only when cursorPlaced is false, then asks the
     * input method to show the keyboard.
     */
    private void focusInput(EditText editText) {
        editText.requestFocus();
        if (!cursorPlaced) {
            int length = editText.getText().length();
            editText.setSelection(length);
            cursorPlaced = true;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    private void toggleEmojiPanel() {
        // A null picker view is treated as hidden, so this branch calls showEmojiPanel.
        if ((binding.emoticonPicker == null) || (binding.emoticonPicker.getVisibility() == View.GONE)) {
            showEmojiPanel();
        } else {
            hideEmojiPanel();
        }
    }

    // 显示表情面板
    private void showEmojiPanel() {
        // Hides the keyboard so it does not cover the panel, but keeps focus on the input so
        // picked emoji land there. The list scrolls 50 ms later, after the panel is visible.
        hideKeyboard();
        binding.inputEdit.requestFocus();
        binding.emoticonPicker.setVisibility(View.VISIBLE);
        binding.emoticonPicker.show(this); // 显示表情面板
        handler.postDelayed(scrollToBottomRunnable, 50);
    }

    private void hideEmojiPanel() {
        if (binding.emoticonPicker != null) {
            binding.emoticonPicker.setVisibility(View.GONE);
        }
    }

    /**
     * Starts syncMessages for this chat and user. Emitted lists are ignored here, errors are only
     * printed, the subscription is handed to addDisposable, and the try catches exceptions thrown
     * while building the chain.
     */
    public void loadHistoryMessages(String chatId, String myUid) {
        try {
            MessageManager.getInstance().syncMessages(chatId, myUid).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<List<Message>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(List<Message> messages) {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in initData, so pushed messages stop reaching this
        // activity once it is destroyed.
        MessageManager.getInstance().removeListener(this);
    }

    /**
     * Adds an idle handler to the current thread's message queue. Returning false removes it after
     * one call. The first call while firstLoad is true sends the intent's const.string1 value as a
     * message.
     */
    private void sendPurchaseOnIdle() {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {

            @Override
            public boolean queueIdle() {
                if (!firstLoad) {
                    return false;
                }
                firstLoad = false;
                String purJson = getIntent().getStringExtra("const.string1");
                if (!TextUtils.isEmpty(purJson)) {
                    // The payload is wrapped as is; for example, 42 becomes pjl_pur_id[42].
                    String content = "pjl_pur_id[" + purJson + "]";
                    ToBean mine = new ToBean();
                    mine.setId(currentFriend.getId());
                    mine.setAvatar(currentFriend.getAvatar());
                    mine.setUsername(currentFriend.getUsername());
                    // Unlike the other sends, the client id suffix comes from TimeUtil.timeTag().
                    mine.setClient_cid(currentFriend.getId() + "_" + TimeUtil.timeTag());
                    Message message = MessageFactory.createMessage();

                    // 判断是否需要显示时间戳
                    if (messageAdapter.i() != null && messageAdapter.i().size() > 0) {
                        int lastPosition = messageAdapter.i().size();
                        Message lastMessage = (Message) messageAdapter.i().get(lastPosition - 1);
                        long currentTime = System.currentTimeMillis();
                        // Unlike the other sends, the timestamp and formatted time are always set
                        // here; only the header flag depends on the 20-minute gap.
                        if (currentTime - lastMessage.getTimestamp() > 20 * 60 * 1000) {
                            message.setShouldShowTime(true);
                        }
                        message.setTimestamp(currentTime);
                        message.setFormatTime(TimeUtil.formatTime(currentTime, true));
                    } else {
                        long currentTime = System.currentTimeMillis();
                        message.setTimestamp(currentTime);
                        message.setFormatTime(TimeUtil.formatTime(currentTime, true));
                        message.setShouldShowTime(true);
                    }

                    message.to.setTarget(mine);
                    message.setContent(content);
                    messageAdapter.a(message);
                    scrollToBottom();
                    binding.inputEdit.setText("");
                    //发送消息
                    MessageManager.getInstance().send(message);
                }
                return false;
            }
        });
    }

}
