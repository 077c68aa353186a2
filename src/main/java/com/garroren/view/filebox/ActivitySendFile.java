/*
 * Composes and sends a file notice. The user picks recipient companies in ActivitySelectCompany,
 * and the choice comes back as an EventBus MessageEvent. The user also enters a title and picks a
 * file through the system picker once permissions are granted. submit checks these inputs and
 * starts an OssTransfer upload. Only when the upload succeeds does it send the notice through
 * CadreRepository with the company ids, the returned object key and the title. The companies,
 * title, file path and name, and uploaded keys are shared across these steps, and the progress
 * indicator stays up from submit until the upload fails or the notice call returns.
 */
package com.garroren.view.filebox;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.component.EditTextWithDel;
import com.garroren.data.callback.ResultObserver;
import com.garroren.account.CadreRepository;
import com.garroren.model.event.MessageEvent;
import com.garroren.model.staff.CompanyInfo;
import com.garroren.oss.DownloadRequest;
import com.garroren.oss.OssTransfer;
import com.garroren.utils.FileUtils;
import com.garroren.utils.StringUtils;
import com.garroren.utils.ToastUtils;
import com.garroren.view.base.BaseActivity;
import com.govern.cadre.staff.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import org.greenrobot.eventbus.Subscribe;

public class ActivitySendFile extends BaseActivity {
    @BindView(R.id.pople)
    TextView pople;
    @BindView(R.id.moneyInfo)
    EditTextWithDel moneyInfo;
    @BindView(R.id.thumb)
    ImageView thumb;
    @BindView(R.id.videoLayout)
    LinearLayout videoLayout;
    @BindView(R.id.fileType)
    ImageView fileType;
    @BindView(R.id.fileTitle)
    TextView fileTitle;

    @BindView(R.id.fileLayout)
    LinearLayout fileLayout;

    /**
     * Replaced as a whole on each selection event. Its ids become the notice's recipients.
     */
    private List<CompanyInfo> companies = new ArrayList<>();
    private List<String> uploadedKeys = new ArrayList<>();
    private String title = "", filePath = "", fileName = "";

    public static void start(Context context){
        Intent intent = new Intent(context, ActivitySendFile.class);
        context.startActivity(intent);
    }

    /**
     * Joins the names with commas and no trailing comma. For example, companies A, B and C give
     * "A,B,C". A null or empty list clears the selection and the text.
     */
    private void showSelectedCompanies(List<CompanyInfo> companies){
        this.companies.clear();
        if (companies != null && companies.size() > 0){
            this.companies.addAll(companies);
        }
        String names = "";
        for (int i = 0; i < this.companies.size(); i++) {
            names += (i == this.companies.size() - 1) ? this.companies.get(i).getName():this.companies.get(i).getName() + ",";
        }
        pople.setText(names);
    }

    /**
     * Reads title, which submit has already set, and the keys collected by uploadFile. Both must
     * be filled before this runs.
     */
    private void submitFile() {
        List<String> companyIds = new ArrayList<>();
        for (int i = 0; i < companies.size(); i ++){
            companyIds.add(companies.get(i).getId());
        }
        CadreRepository.getInstance().addNotice(companyIds, uploadedKeys, title)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onResult(@NonNull int code, String message, Object data) {
                        // Hides the progress indicator for either outcome. On failure the screen
                        // stays open so the user can submit again.
                        showProgress(false);
                        if(code == 1) {
                            showToast("发送成功");
                            finish();
                        }else{
                            showMessage(message);
                        }
                    }
                });
    }

    /**
     * With no file chosen, the picker placeholder is shown and the file row is hidden. Once a file
     * is chosen, the row shows its name instead.
     */
    private void showSelectedFile() {
        if (StringUtils.isEmpty(filePath)){
            videoLayout.setVisibility(View.VISIBLE);
            fileLayout.setVisibility(View.GONE);
        }else{
            fileLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            fileTitle.setText(fileName);
        }
    }

    private void uploadFile() {
        // A resubmit uploads again, so the key of an earlier attempt must not be sent twice.
        uploadedKeys.clear();
        // The upload goes into OssTransfer.fileSendDir under the file's own name, taken from
        // filePath.
        DownloadRequest request = new DownloadRequest(OssTransfer.fileSendDir, FileUtils.getFileName(filePath), filePath);
        ToastUtils.showShort("开始上传");
        OssTransfer.getInstance().upload(this, 0, request, new OssTransfer.TransferListener() {
            @Override
            public void onProgress(int position, long prc, long total) {
                Timber.d("position = " + position + " onProgress = " + prc + " totalSize = " + total);
                // Gives the fraction done. For example, 512 of 2048 bytes gives 0.25, logged as
                // 25. A total of 0 gives a non-finite float, which is only logged.
                float progress = prc * 1.0f / total;
                Timber.e("progress = " + progress + ", prc = " + (int) (progress * 100));
            }

            @Override
            public void onFailure(int position, String errMsg) {
                // On failure no notice is sent and uploadedKeys stays empty, so a retry starts
                // from submit.
                showProgress(false);
                Timber.e("position = " + position);
                showToast("上传文件失败，请重试");
            }

            @Override
            public void onSuccess(int position, String localPath, String objectKey) {
                Timber.e("position = " + position + " objectKey = " + objectKey + "\n localPath = " + localPath);
                // The notice is sent only once the upload has returned its key; loading stays up
                // until submitFile's result.
                uploadedKeys.add(objectKey);
                submitFile();
            }

        });
    }

    @Override
    public void parseIntent(Intent intent) {

    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("发送文件");
        setNavigationBack();
        // Registers for events here so that the selection event posted by ActivitySelectCompany
        // reaches onCreateMessevent.
        registerEventBus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_file;
    }

    @Override
    public void initData() {

    }

    @SuppressLint("CheckResult")
    protected void pickFile() {
        new e.p.a.b(this)
                .b(Manifest.permission.CAMERA
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(granted -> {
                    // The picker opens only when the permissions are granted. Its request code 1
                    // is the one onActivityResult checks.
                    if (granted) {
                        String[] mimeTypes = new String[]{
                                "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                                , "application/pdf"
                                , "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                                , "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                                , "video/*", "audio/*", "text/plain", "image/*"
                                , "application/zip", "application/x-7z-compressed"
                                , "application/x-gzip", "application/x-compressed", "application/x-tar", "application/x-gtar"
                                , "application/x-rar-compressed"
                        };
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtils.showLong("您已拒绝权限申请，请前往设置>应用管理>权限管理打开权限");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result for request code 1, the file picker. A cancelled pick
        // keeps the earlier file.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try{
                // A missing or zero-length file is rejected and the earlier selection is kept. Any
                // exception while resolving the Uri, including a null result, is caught and
                // reported with a toast.
                File file = FileUtils.getFileFromUri(this, data.getData());
                if (file != null && file.exists() && file.length() > 0){
                    fileName = file.getName();
                    filePath = file.getAbsolutePath();
                    showSelectedFile();
                }else{
                    ToastUtils.showShort("文件不存在");
                }
            }catch (Exception e){
                e.printStackTrace();
                ToastUtils.showShort("打开文件失败请重试");
            }
        }
    }

    @Subscribe
    public void onCreateMessevent(MessageEvent event) {
        // Only the multiple-selection event type is handled, and any other type is ignored. Its
        // data is cast to the company list that ActivitySelectCompany posts.
        switch (event.getType()) {
            case "EVENT_MESSAGE_CADRE_MULTIPLE_SELECTED":
                List<CompanyInfo>companies = (List<CompanyInfo>) event.getData();
                showSelectedCompanies(companies);
                break;
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        // The generated binding sends clicks from four views here, and the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.visitePople:
                ActivitySelectCompany.start(this);
                break;

            case R.id.btnSubmit:
                submit();
                break;

            case R.id.fileLayout:
            case R.id.videoLayout:
                pickFile();
                break;
        }
    }

    /**
     * Checks the companies, then the title, then the file. The first missing one shows a toast and
     * stops. The title is read here so that submitFile sends the text as it was at submit time.
     */
    protected void submit(){
        if (StringUtils.isEmpty(companies)){
            showToast("请选择发送范围");
            return;
        }
        title = moneyInfo.getText().toString();
        if (StringUtils.isEmpty(title)){
            showToast("请输入文件标题");
            return;
        }
        if (StringUtils.isEmpty(filePath)){
            showToast("请选择要发送的文件");
            return;
        }
        // The progress indicator is cleared later, either by the upload failure callback or by
        // submitFile's result.
        showProgress(true);
        uploadFile();
    }
}
