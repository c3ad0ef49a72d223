/*
 * Login screen: it reads an account and password, checks them locally, then runs the network login
 * on an AsyncTask. On success it registers the push client id with the server and opens
 * MainTabActivity. validateAccount and validatePwd fill mAccount and mPassword on the UI thread,
 * and the background task reads those fields, so validation must finish before the task is queued.
 * One Volley RequestQueue, created in onCreate and stopped in onDestroy, is shared with
 * AutoBuyticketUtil and carries the client-id request. updateCID reads the user from mApplication,
 * so it runs only after the task has stored a logged-in user there.
 */
package cc.lanveno.babyguarder.parent.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cc.lanveno.babyguarder.model.UserModel;
import cc.lanveno.babyguarder.parent.BaseActivity;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.activity.maintabs.MainTabActivity;
import cc.lanveno.babyguarder.parent.dialog.SimpleListDialog;
import cc.lanveno.babyguarder.parent.util.AutoBuyticketUtil;
import cc.lanveno.babyguarder.parent.util.JsonResolveUtils;
import cc.lanveno.babyguarder.parent.util.TextUtils;
import cc.lanveno.babyguarder.parent.view.HandyTextView;
import cc.lanveno.babyguarder.parent.view.HeaderLayout;
import cc.lanveno.parent.utils.OSUtil;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 登录界面  login
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		SimpleListDialog.onSimpleListItemClickListener {

    private HeaderLayout mHeaderLayout;
    private EditText mEtAccount;
    private EditText mEtPwd;
    private HandyTextView mHtvSelectCountryCode;
    private HandyTextView mHtvForgotPassword;
    private Button mBtnBack;
    private Button mBtnLogin;

    private String mAccount;
    private String mPassword;
    /**
     * Current area code, starting as "+86"; it is passed to TextUtils.getCountryCodeBracketsInfo
     * as the current item when a country code is picked.
     */
    private String mAreaCode = "+86";
    private String[] mCountryCodes;
    private SimpleListDialog mSimpleListDialog;

    private static final String[] DEFAULT_ACCOUNTS = { "+8612345678901",
            "user@mail.example", "11111111" };
    private static final String DEFAULT_PASSWORD = "111111";
    /**
     * Owned by this activity: set in onCreate, shared with util and updateCID, and nulled in
     * onDestroy, so no request may be added after destruction.
     */
    private RequestQueue mQueue;
    private AutoBuyticketUtil util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OSUtil.NotSafeThread();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Using the application context keeps the queue from holding a reference to this activity.
        mQueue = Volley.newRequestQueue(getApplicationContext());
        mQueue.start();
        // util gets the same queue, so its requests also stop when onDestroy stops the queue.
        util = new AutoBuyticketUtil(mQueue);
        // initViews must run before initEvents, because the listeners attach to the buttons it
        // looks up.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        mHeaderLayout = (HeaderLayout) findViewById(R.id.login_header);
        mHeaderLayout.init(HeaderLayout.HeaderStyle.DEFAULT_TITLE);
        mHeaderLayout.setDefaultTitle("登录", null);
        mEtAccount = (EditText) findViewById(R.id.login_et_account);
        mEtPwd = (EditText) findViewById(R.id.login_et_pwd);
        mBtnBack = (Button) findViewById(R.id.login_btn_back);
        mBtnLogin = (Button) findViewById(R.id.login_btn_login);
    }

    @Override
    protected void initEvents() {
        mBtnBack.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn_back:
                finish();
                break;
            case R.id.login_btn_login:
                login();
                break;
            default:
                break;
        }
    }

    /**
     * Runs when an entry of the simple list dialog is chosen. The chosen entry and the current
     * area code go to TextUtils, the result replaces the account text, and the cursor moves to its
     * end so typing continues after it. mAccount is cleared so that no earlier validated value
     * survives.
     */
    @Override
    public void onItemClick(int position) {
        mAccount = null;
        String flag = mCountryCodes[position];
        String currentItem = mAreaCode;
        String CCBracketsInfo = TextUtils.getCountryCodeBracketsInfo(flag, currentItem);
        mEtAccount.requestFocus();
        mEtAccount.setText(CCBracketsInfo);
        mEtAccount.setSelection(CCBracketsInfo.length());
    }

    private boolean matchEmail(String email) {
        Pattern p = Pattern.compile("\\w[\\w.-]*@[\\w.]+\\.\\w+");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Accepts exactly eleven digits, or a + followed by at least three digits. "12345678901" and
     * "+8613" pass, while "+86" and a ten-digit number fail.
     */
    private boolean matchPhone(String phone) {
        Pattern p = Pattern.compile("(\\d{11})|(\\+\\d{3,})");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * Accepts only a string of seven to nine digits: "1234567" passes, while "123456" and
     * "1234567890" fail.
     */
    private boolean matchMoMo(String MoMo) {
        Pattern p = Pattern.compile("\\d{7,9}");
        Matcher m = p.matcher(MoMo);
        return m.matches();
    }

    /**
     * The text is trimmed first, so an entry made only of spaces counts as empty.
     */
    private boolean isNull(EditText etAccount) {
        String Info = etAccount.getText().toString().trim();
        if (Info == null || Info.length() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * mAccount is cleared first, so after a failed check it is null rather than an earlier value;
     * on success it holds the trimmed text.
     */
    private boolean validateAccount() {
        mAccount = null;
        if (isNull(mEtAccount)) {
            showCustomToast("请输入帐号名称");
            mEtAccount.requestFocus();
            return false;
        } else {
            mAccount = mEtAccount.getText().toString().trim();
            return true;
        }
    }

    /**
     * The trimmed length must lie between 4 and 16 inclusive: "abc" (3) fails, "abcd" (4) passes,
     * and 17 characters fail. mPassword stays null on any failure.
     */
    private boolean validatePwd() {
        mPassword = null;
        String pwd = mEtPwd.getText().toString().trim();
        if (pwd.length() < 4) {
            showCustomToast("密码不能小于4位");
            mEtPwd.requestFocus();
            return false;
        } else if (pwd.length() > 16) {
            showCustomToast("密码不能大于16位");
            mEtPwd.requestFocus();
            return false;
        } else {
            mPassword = pwd;
            return true;
        }
    }

    /**
     * Stops the shared queue so it dispatches nothing further, then releases the queue and util.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mQueue.stop();
        mQueue = null;
        util = null;
    }
    /**
     * Initializes PushManager, reads this device's client id and tags the device with the user's
     * bid. When an id exists, it fills the URL template's placeholders with uid, bid, client id
     * and appflag and sends a GET on mQueue. A null uid or client id makes String.replace throw,
     * and the caller's try catches it. With no client id, no request is sent and the error toast
     * is shown.
     */
    private void updateCID(){
        PushManager pm = PushManager.getInstance();
        pm.initialize(this.getApplicationContext());
        String clientid = pm.getClientid(this.getApplicationContext());
        UserModel user = mApplication.getUserModel();
        // The device is given exactly one tag, the user's bid.
        Tag[] tags = new Tag[1];
        tags[0] = new Tag();
        tags[0].setName(user.getUserbid());
        pm.setTag(this.getApplicationContext(), tags);
        if(clientid != null){
            String api1 = "http://push.school-service.example/mobile.php?act=module&do=MaGeTui&name=icard&weid=2&uid=[UID]&bid=[BID]&cid=[CID]&appflag=[appflag]";
            api1 = api1.replace("[UID]",user.getUid());
            api1 = api1.replace("[BID]",user.getUserbid());
            api1 = api1.replace("[CID]",clientid);
            api1 = api1.replace("[appflag]","1");
            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    showCustomToast("服务器-客户端通信正常!");
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showCustomToast("服务器通信异常!!!");
                }
            };
            // The reply must parse as a JSON object; a reply that does not parse reaches
            // errorListener, not listener.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, api1, listener, errorListener);
            mQueue.add(jsonObjectRequest);
        }else {
            showCustomToast("服务器通信异常!!!");
        }

    }
    private void login() {
        // Short-circuit order: the password is checked only if the account passes, so at most one
        // toast appears.
        if (!validateAccount() || !validatePwd()) {
            return;
        }
        // 进行登录
        putAsyncTask(new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoadingDialog("正在登录,请稍后...");
            }

            // Runs off the UI thread. The user is stored in mApplication only when LoginNet
            // returns a user whose isLogin is true; a null user, a false isLogin or any exception
            // all give false.
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    UserModel user = JsonResolveUtils.LoginNet(mAccount, mPassword);
                    if (user != null) {
                        if (user.isLogin()) {
                            mApplication.setUser(user);
                            return true;
                        }else {
                            return false;
                        }
                    }else {
                        return false;
                    }
                } catch (Exception e) {
                }
                return false;
            }

            // Back on the UI thread, the loading dialog is always dismissed first. On success,
            // updateCID runs inside a try, so a failure there only shows a toast and never blocks
            // opening MainTabActivity. finish then removes the login screen so back does not
            // return to it.
            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                dismissLoadingDialog();
                if (result) {
                	Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
                	try {
                        updateCID();  //登陆成功更新CID
                    }catch (Exception e){
                        showCustomToast("账户CID更新失败！稍后更新...");
                    }
                	startActivity(intent);
                	finish();
                } else {
                    // One message covers both wrong credentials and network trouble, since
                    // doInBackground returns false for either.
                    showCustomToast("登陆失败！请检查账号密码是否输入正确及网络是否联通...");
                }
            }
        });
    }
}
