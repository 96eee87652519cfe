/*
 * Runs the sign-up screen. It checks the email, password, confirmation and terms fields, fetches
 * an FCM token, then passes the email, password and token to RegisterPresenter. The presenter
 * answers through the RegisterView methods: it navigates on success, shows an error otherwise, and
 * hides the spinner that performRegister started. The screen also lets the user pick a gallery
 * image, shows it in the image view and wraps the file as a multipart part. On creation it asks
 * for storage permissions and pre-fills the email from the launching intent.
 */
package com.braririx.trendat.ui.activity.Register;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braririx.trendat.R;
import com.braririx.trendat.data.db.entity.User;
import com.braririx.trendat.data.fcm.FirebaseManager;
import com.braririx.trendat.ui.activity.MainActivity.MainActivity;
import com.braririx.trendat.ui.base.BaseActivity;
import com.braririx.trendat.utils.Utils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Register extends BaseActivity<RegisterPresenter>
        implements RegisterView {

    private final int CAMERA_CODE = 100;
    /**
     * Request code for the gallery pick; onActivityResult acts only on results that carry this
     * value.
     */
    private final int GALLERY_CODE = 200;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    /**
     * Null until the first registration attempt; showProgress replaces it on each attempt, which
     * is why hideProgress checks for null.
     */
    ProgressDialog progressDialog;
    /**
     * Built in onActivityResult as the form field "upload" once an image is chosen; it stays null
     * if no image has been picked.
     */
    MultipartBody.Part image_body;
    @BindView(R.id.terms)
    AppCompatCheckBox terms;
    @BindView(R.id.image)
    ImageView image;
    Uri picUri = null;

    /**
     * setContentView must come before ButterKnife.bind so the views exist. Binding must come
     * before getIntentData and the listener setup, because both use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.register);
        ButterKnife.bind(this);
        requestReadStoragePermission(this);
        requestWriteStoragePermission(this);
        getIntentData();
        // The listener fires on every change, but the terms dialog opens only when the box becomes
        // checked; unchecking opens nothing.
        terms.setOnCheckedChangeListener((compoundButton, b) -> {
            if (terms.isChecked()) {
                termsDialog();
            }
        });
    }

    /**
     * ButterKnife routes clicks on both the register button and the image view here, and the view
     * id picks the action.
     */
    @OnClick({R.id.register, R.id.image})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.register:
                performRegister();
                break;
            case R.id.image:
                startGalleryIntent();
                break;
        }

    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public void goToMain() {
        // Clearing the task removes this screen from the back stack, so Back from the main screen
        // does not return here.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null)
            progressDialog.cancel();
    }


    private void performRegister() {
        if (Utils.checkEditTextEmpty(this.email)) {
            Toast.makeText(this, getString(R.string.select_email), Toast.LENGTH_SHORT).show();
            return;
        } else if (!Utils.isValidEmail(this.email.getText().toString())) {
            Toast.makeText(this, getString(R.string.valid_email), Toast.LENGTH_SHORT).show();
            return;
        } else if (Utils.checkEditTextEmpty(this.password) || Utils.checkEditTextEmpty(this.confirmPassword)) {
            Toast.makeText(this, getString(R.string.select_password), Toast.LENGTH_SHORT).show();
            return;
        } else if (!password.getText().toString().equals(confirmPassword.getText().toString())) {
            Toast.makeText(this, getString(R.string.password_mismatch), Toast.LENGTH_SHORT).show();
            return;
        } else if (!Utils.checkEditTextEmpty(password) && password.getText().toString().length() < 6) {
            Toast.makeText(this, getString(R.string.password_wrong), Toast.LENGTH_SHORT).show();
            return;
        } else if (!terms.isChecked()) {
            Toast.makeText(this, getString(R.string.terms_agree2), Toast.LENGTH_SHORT).show();
            return;
        }
        // The token comes first, and the presenter request is sent only from the success callback,
        // reading the password field's text at that moment.
        FirebaseManager.getFCMToken(new FirebaseManager.GetFCMTokenListeners() {
            @Override
            public void onSuccessGetFCMToken(String token) {
                mPresenter.registerUser(getRegisterUser(), password.getText().toString(), token);
            }

            @Override
            public void onFailedGetFCMToken() {
                // get token failed: no request is sent, so the spinner is hidden here
                hideProgress();
                showError(getString(R.string.something_wrong));
            }
        });
        // The spinner starts as soon as the token request is made. hideProgress cancels it when
        // the presenter reports a result or the token fails; both arrive later on the main thread.
        showProgress();
    }

    private void startGalleryIntent() {
        // Picks from the external image store; the chosen URI comes back to onActivityResult under
        // GALLERY_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, GALLERY_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, cancelled picks and a null intent are all ignored, leaving the
        // preview and image_body unchanged.
        if (requestCode == GALLERY_CODE && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            Bitmap mbitmap = null;
            try {
                // If getBitmap throws, the following lines are skipped, so the previous preview
                // and image_body stay as they were.
                mbitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                picUri = Uri.parse(Utils.getRealPathFromURI(selectedImage, this));
                File file = new File(picUri.getPath());
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                image_body = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
                // Clearing the background leaves only the chosen bitmap drawn in the view.
                image.setBackground(null);
                image.setImageBitmap(mbitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Only the email goes into the User; the password and token are passed to the presenter as
     * separate arguments.
     */
    private User getRegisterUser() {
        User user = new User();
        user.setEmail(this.email.getText().toString());
        return user;
    }


    /**
     * Asks only when the permission is not yet held; below API 23 the step is skipped because
     * permissions are granted at install.
     */
    void requestReadStoragePermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
            }
        }
    }

    void requestWriteStoragePermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        }
    }

    /**
     * Each call builds a new spinner dialog with the registering message and overwrites
     * progressDialog.
     */
    void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        progressDialog.show();
    }


    /**
     * Fills the email field from the "email" extra; with no extras the field is left as the layout
     * set it.
     */
    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            this.email.setText(bundle.getString("email"));
        }
    }

    /**
     * Builds a new title-less dialog each time the box is checked; its close button dismisses it
     * and its web view loads the terms page.
     */
    private void termsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_terms);
        dialog.findViewById(R.id.close).setOnClickListener(view -> dialog.dismiss());
        final WebView webView = dialog.findViewById(R.id.web_view);
        webView.loadUrl("https://terms-site.example/terms/");
        dialog.show();
    }


}
