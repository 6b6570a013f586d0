/*
 * Chat screen that lists a conversation and lets the user send new messages. On creation it reads
 * partner and picture details from the launching intent. It starts loadRunnable on a background
 * thread only when the 'come' extra matches IntentConUtil.MEF. showMessages turns the loaded talks
 * into list rows. Sending appends the row at once, stores the text in sentText and runs
 * sendRunnable on a new thread. Fields such as talks, nickName and handler are package-private,
 * reachable from classes in this package.
 */
package com.telmelia.dw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telmelia.dw.R;
import com.telmelia.dw.adapter.ChatMsgAdapter;
import com.telmelia.dw.application.UserData;
import com.telmelia.dw.model.ChatMsgEntity;
import com.telmelia.dw.model.Talk;
import com.telmelia.dw.util.IntentConUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChatActivity extends Activity implements View.OnClickListener {
    private ChatMsgAdapter adapter;
    private Button backButton;
    @SuppressLint({"HandlerLeak"})
    Handler handler = new ChatHandler(this);
    TextView nickNameView;
    private ListView messageList;
    /**
     * Backing list shared with the adapter. The code shown here only ever appends to it.
     */
    private List<ChatMsgEntity> messages = new ArrayList<>();
    private Runnable loadRunnable = new ChatTalkLoadTask(this);
    ProgressDialog loadingDialog = null;
    private Runnable sendRunnable = new ChatSendRunnable(this);
    String sentText = null;
    private Button sendButton;
    int pageCount = 0;
    int pageIndex = 0;
    List<Talk> talks = null;
    private String userPicture = null;
    private String talkPicture = null;
    private EditText inputBox;
    UserData userData = null;
    static int MSG_SEND_FAILED = 3;
    static int MSG_SEND_SUCCESS = 2;
    private String flag = null;
    String nickName = null;
    String userName = null;
    String talkName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_chat);
        // The application object is cast to UserData, whose user name decides which side of the
        // chat each message is drawn on.
        this.userData = (UserData) getApplication();
        initViews();
        // initViews must come first because loadIntentData writes into nickNameView.
        loadIntentData();
    }

    private void initViews() {
        this.messageList = (ListView) findViewById(R.id.listview);
        this.backButton = (Button) findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(this);
        this.sendButton = (Button) findViewById(R.id.btn_send);
        this.sendButton.setOnClickListener(this);
        this.inputBox = (EditText) findViewById(R.id.et_sendmessage);
        this.nickNameView = (TextView) findViewById(R.id.tv_talk_nickName);
        this.adapter = new ChatMsgAdapter(this, this.messages);
        this.messageList.setAdapter(this.adapter);
    }

    /**
     * Appends one row per loaded talk without clearing messages, so each call adds the talks
     * again. Every row is stamped with the current time, not a time taken from the talk. A fresh
     * adapter is set afterwards.
     */
    final void showMessages() {
        for (int i = 0; i < this.talks.size(); i++) {
            ChatMsgEntity entity = new ChatMsgEntity();
            entity.setDate(currentTimeText());
            Talk talk = this.talks.get(i);
            // A talk whose talkName equals the logged-in user's name becomes msgType false with
            // the picture as talkPicture. Any other talk becomes msgType true with the picture as
            // userPicture.
            if (this.userData.getUserName().equals(talk.getTalkName())) {
                entity.setMsgType(false);
                entity.setTalkPicture(talk.getTalkPicture());
            } else {
                entity.setMsgType(true);
                entity.setUserPicture(talk.getTalkPicture());
            }
            entity.setText(this.talks.get(i).getTalkContent());
            this.messages.add(entity);
        }
        this.adapter = new ChatMsgAdapter(this, this.messages);
        this.messageList.setAdapter(this.adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finishChat();
                return;
            case R.id.btn_send:
                sendMessage();
                return;
            default:
                return;
        }
    }

    private void sendMessage() {
        String contString = this.inputBox.getText().toString();
        // Empty input does nothing. Whitespace-only text has a length above zero and is sent.
        if (contString.length() > 0) {
            ChatMsgEntity entity = new ChatMsgEntity();
            entity.setDate(currentTimeText());
            entity.setName("");
            // msgType false matches the own-message rows built in showMessages. The picture is
            // userPicture when the logged-in user is the userName from the intent, otherwise
            // talkPicture.
            entity.setMsgType(false);
            if (this.userData.getUserName().equals(this.userName)) {
                entity.setTalkPicture(this.userPicture);
            } else {
                entity.setTalkPicture(this.talkPicture);
            }
            entity.setText(contString);
            // sentText is written before Thread.start, and Java guarantees the started thread sees
            // writes made before start.
            this.sentText = contString;
            new Thread(this.sendRunnable).start();
            // The row is shown right away, without waiting for the send thread.
            this.messages.add(entity);
            this.adapter.notifyDataSetChanged();
            this.inputBox.setText("");
            // Index count minus one is the row just added, so the list scrolls to it.
            this.messageList.setSelection(this.messageList.getCount() - 1);
        }
    }

    private void loadIntentData() {
        try {
            Intent intent = getIntent();
            // Concatenating with an empty string turns a missing extra into the text "null" rather
            // than a null reference. For example, no 'flag' extra leaves flag equal to "null".
            String come = intent.getCharSequenceExtra("come") + "";
            // For any other 'come' value, no load is started.
            if (IntentConUtil.MEF.equals(come)) {
                this.nickName = intent.getCharSequenceExtra("nickName") + "";
                this.userName = intent.getCharSequenceExtra("userName") + "";
                this.talkName = intent.getCharSequenceExtra("talkName") + "";
                this.userPicture = intent.getCharSequenceExtra("userPicture") + "";
                this.talkPicture = intent.getCharSequenceExtra("talkPicture") + "";
                this.flag = intent.getCharSequenceExtra("flag") + "";
                this.nickNameView.setText("正在加载...");
                new Thread(this.loadRunnable).start();
            }
        } catch (Exception e) {
            // Any exception while reading the extras ends in a short failure toast instead of a
            // crash.
            e.printStackTrace();
            Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calendar.MONTH is zero-based, hence the plus one. Fields are not zero-padded, so 9:05
     * renders as "9:5".
     */
    private String currentTimeText() {
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        String minute = String.valueOf(calendar.get(Calendar.MINUTE));
        return year + "-" + month + "-" + day + " " + hour + ":" + minute;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key closes the chat; other keys keep their usual handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishChat();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishChat() {
        finish();
    }
}
