/*
 * Base for the app's screens. onCreate registers each screen with JyActivityManager and runs the
 * subclass hooks in a fixed order; onDestroy closes the screen's dialogs and unregisters it. It
 * also offers toasts and three reusable progress dialogs (loading, commit-data, uploading) that
 * share one create-or-relabel helper. It adds helpers that throw DefineException when there is no
 * network or a result is null, and one that turns an error into a toast.
 */
package com.brivavio.mainapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.customview.progressdialog.BaseProgressDialog;
import com.brivavio.mainapp.customview.progressdialog.MyProgressDialog;
import com.brivavio.mainapp.manager.JyActivityManager;
import com.example.qlibrary.entity.Result;
import com.example.qlibrary.exception.DefineException;
import com.example.qlibrary.utils.NetUtil;

import butterknife.ButterKnife;

/**
 * Screens set their layout and views once, then load their data on every resume.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context mContext;

    protected MyApplication myApp;

    /**
     * Each dialog is created on its first show and reused after that; until then it is null, which
     * dismiss tolerates.
     */
    private BaseProgressDialog loadingDialog;

    private BaseProgressDialog commitDataDialog;

    private BaseProgressDialog uploadingDialog;

    protected abstract void beforeSetContentView();

    protected abstract int getContentViewId();

    public abstract void initView();

    public abstract void loadData();

    @Override
    public abstract void onClick(View v);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JyActivityManager.getInstance().addActivity(this);
        mContext = this;
        myApp = (MyApplication) getApplication();
        // Runs before setContentView so a subclass can read its intent extras before initView uses
        // them.
        beforeSetContentView();
        setContentView(getContentViewId());
        // Binding has to follow setContentView, since the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only the first, so data reloads whenever the screen comes
        // back into view.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Closing the dialogs before super.onDestroy keeps a showing dialog from outliving its
        // window.
        dismissLoadingDialog();
        hideCommitDataDialog();
        dismissUploadingDialog();
        JyActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * The label of the commit-data dialog.
     */
    public String setTip() {
        return getString(R.string.commit_data);
    }

    public void showMsg(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public void show(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    /** Toasts on the UI thread, so screens may call it from any thread (the page bridge does). */
    private void toast(final String msg, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, msg, duration).show();
            }
        });
    }

    public String getInfo(int stringResId) {
        return getString(stringResId);
    }

    public int getResColor(int colorResId) {
        return ContextCompat.getColor(this, colorResId);
    }

    public void showLoadingDialog() {
        loadingDialog = showDialog(loadingDialog, getString(R.string.loading));
    }

    public void dismissLoadingDialog() {
        dismiss(loadingDialog);
    }

    public void showCommitDataDialog() {
        commitDataDialog = showDialog(commitDataDialog, setTip());
    }

    public void hideCommitDataDialog() {
        dismiss(commitDataDialog);
    }

    public void showUploadingDialog() {
        uploadingDialog = showDialog(uploadingDialog, getString(R.string.uploading));
    }

    public void dismissUploadingDialog() {
        dismiss(uploadingDialog);
    }

    /**
     * Throws a DefineException carrying the message for the user when there is no network.
     */
    public void judgeNet() {
        if (!NetUtil.isConnected(this)) {
            throw new DefineException(getString(R.string.NET_ERROR));
        }
    }

    public void isResultNullWithException(Result<?> result, String msg) {
        if (result == null) {
            throw new DefineException(msg);
        }
    }

    /**
     * A server refusal ("0" and its text) shows that text; anything else says getting data failed.
     */
    public void showErrorInfo(Throwable e) {
        String msg = e.getMessage();
        // Example: a message of "0Out of stock" toasts "Out of stock", while a null message or one
        // like "Timeout" toasts the generic GET_DATE_FAIL text.
        showMsg(msg != null && msg.startsWith("0") ? msg.substring(1) : getString(R.string.GET_DATE_FAIL));
    }

    private BaseProgressDialog showDialog(BaseProgressDialog dialog, String label) {
        if (dialog == null) {
            dialog = new MyProgressDialog(this);
        }
        // The label is set on every call, so a reused dialog shows the text passed this time.
        dialog.setLabel(label);
        // Showing is skipped while the screen is finishing or when the dialog is already up, so
        // repeated calls don't stack.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    private static void dismiss(BaseProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
