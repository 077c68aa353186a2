/*
 * Signs a user in and sends them to the home page. When TUser already reports a login at initData,
 * it goes to SessionRedirect.openRootPage without using the form. Otherwise the button runs login,
 * which checks both fields and asks AccountRepository for a token. The token is stored in TUser
 * with no user yet, then loadUser fetches the user info and stores it under the same token before
 * opening the root page. Progress stays shown across both requests and is hidden on either
 * failure, whose server message is shown.
 */
package com.garroren.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.garroren.account.AccountRepository;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.TUser;
import com.garroren.model.entity.ModelUserInfo;
import com.garroren.model.resp.RespToken;
import com.garroren.ui.util.SessionRedirect;
import com.garroren.utils.StringUtils;
import com.garroren.view.base.BaseActivity;
import com.govern.cadre.staff.R;

/**
 * 登录。The launcher: with a kept token it goes straight to the home screen.
 */
public class LoginActivity extends BaseActivity {

    private EditText accountView;
    private EditText passwordView;

    /**
     * NEW_TASK lets any Context, including a non-activity one such as the application, start this
     * screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void parseIntent(Intent intent) {
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle(R.string.login_title);
        accountView = findViewById(R.id.accountView);
        passwordView = findViewById(R.id.passwordView);
        findViewById(R.id.btnLogin).setOnClickListener(v -> login());
    }

    @Override
    public void initData() {
        if (TUser.getInstance().isLogin()) {
            SessionRedirect.openRootPage(this);
        }
    }

    private void login() {
        // The account is trimmed but the password is not, so spaces typed in a password are sent
        // as they are.
        String account = accountView.getText().toString().trim();
        String password = passwordView.getText().toString();
        if (StringUtils.isEmpty(account)) {
            showToast(getString(R.string.login_account_empty));
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showToast(getString(R.string.login_password_empty));
            return;
        }
        showProgress(true);
        AccountRepository.getInstance().login(account, password)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<RespToken>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, RespToken data) {
                        // Code 1 is success. The token is stored before loadUser so that the
                        // user-info request runs with it, and progress stays on until loadUser
                        // answers.
                        if (code == 1) {
                            TUser.getInstance().login(data.getToken(), null);
                            loadUser();
                        } else {
                            showProgress(false);
                            showMessage(msg);
                        }
                    }
                });
    }

    private void loadUser() {
        AccountRepository.getInstance().getUserInfo()
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<ModelUserInfo>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, ModelUserInfo data) {
                        showProgress(false);
                        if (code == 1) {
                            // Keeps the token that login stored and adds the fetched user to it.
                            TUser.getInstance().login(TUser.getInstance().getToken(), data);
                            SessionRedirect.openRootPage(LoginActivity.this);
                        } else {
                            showMessage(msg);
                        }
                    }
                });
    }
}
