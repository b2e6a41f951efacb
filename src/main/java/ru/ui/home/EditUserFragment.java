/*
 * Lets the signed-in user edit their name, change their photo or sign out. onCreateView binds the
 * views and observes the user from UserDataViewMode; each emission refills the form and the
 * avatar. Save validates the form and sends the modified entity through
 * RestRepository.updateUserData. A new photo comes from the gallery or camera via
 * onActivityResult, is encoded to Base64 JPEG on an AsyncTask, then uploaded. setData handles both
 * requests by response type. Sign-out wipes local data through DataRepository.nukeAll, which calls
 * onDone to show EntranceFragment.
 */
package ru.ui.home;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.pinball83.maskededittext.MaskedEditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ru.BaseFragment;
import ru.R;
import ru.database.DataRepository;
import ru.database.entitys.UserEntity;
import ru.enums.TypeResponse;
import ru.ixtero.RestRepository;
import ru.ixtero.model.ObjectResponse;
import ru.ixtero.model.personalarea.UploadPhoto;
import ru.ui.viewmodel.UserDataViewMode;

public class EditUserFragment extends BaseFragment implements DataRepository.dbCallback {

    @BindView(R.id.nameTextInputLayout)
    TextInputLayout tlName;
    @BindView(R.id.namelTextInputEditText)
    TextInputEditText etName;
    @BindView(R.id.emailTextInputLayout)
    TextInputLayout tlEmail;
    @BindView(R.id.emailTextInputEditText)
    TextInputEditText etEmail;
    @BindView(R.id.phoneTextInputLayout)
    TextInputLayout tlPhone;
    @BindView(R.id.etphone)
    MaskedEditText etPhone;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_user_icon)
    TextView tvUserIcon;

    UserDataViewMode userDataViewMode;
    /**
     * The latest user emitted by the view model. It stays null until the first emission, and both
     * saving and photo upload are skipped while it is null.
     */
    UserEntity userEntity;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. They are not
     * result codes, despite the names.
     */
    private static final int FROM_GALLERY_RESULT_OK = 23;
    private static final int FROM_CAMERA_RESULT_OK = 300;

    public EditUserFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_user, container, false);
        ButterKnife.bind(this, view);
        userDataViewMode = ViewModelProviders.of(this).get(UserDataViewMode.class);
        // The fragment is the lifecycle owner, so updateUserUi runs again whenever the stored user
        // changes, overwriting any unsaved edits in the fields.
        userDataViewMode.getUser().observe(this, this::updateUserUi);
        // Email and phone are shown read-only, yet onSaveClick still copies their current text
        // back into the entity and validates them.
        etEmail.setEnabled(false);
        etPhone.setEnabled(false);
        return view;
    }

    private void updateUserUi(UserEntity userEntity) {

        this.userEntity = userEntity;
        etEmail.setText(userEntity.getEmail());
        etName.setText(userEntity.getName());
        // The stored phone goes through the field's mask; getUnmaskedText later returns just the
        // digits.
        etPhone.setMaskedText(userEntity.getPhone());

        updateUserPhotoUi(userEntity.getPhoto());
    }

    private void updateUserPhotoUi(String photo) {
        // A null or empty photo URL shows the placeholder text view over the image instead of
        // loading anything.
        if (!TextUtils.isEmpty(photo)) {
            tvUserIcon.setVisibility(View.GONE);

            // The memory cache is cleared and both caches are bypassed, so a photo replaced at the
            // same URL is fetched again rather than served from an old cached copy.
            Glide.get(getActivity()).clearMemory();
            Glide.with(this)
                    .load(photo)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .apply(RequestOptions.circleCropTransform())
                    .into(ivUser);
        } else tvUserIcon.setVisibility(View.VISIBLE);
    }

    private void setData(ObjectResponse networkResponse) {
        switch (networkResponse.getNetworkStatus()) {

            case LOADING:
                // No spinner is shown for the photo upload's network phase; the spinner shown
                // during encoding is already hidden in onPostExecute.
                if (networkResponse.getTypeResponse() != TypeResponse.UPLOAD_USER_PHOTO)
                    showProgressBar();

                break;

            case SUCCESS:

                hideProgressBar();

                // A SUCCESS is routed by request type. A photo upload refreshes the avatar from
                // the returned URL; a data update closes the screen. Any other type only hides the
                // progress bar.
                switch (networkResponse.getTypeResponse()) {
                    case UPLOAD_USER_PHOTO:
                        if (networkResponse.getObject() != null) {
                            updateUserPhotoUi(((UploadPhoto) networkResponse.getObject()).getPhoto());
                        }
                        break;

                    case UPDATE_USER_DATA:
                        finish();
                        break;

                }

                break;

            // A failure only hides the spinner; no message is shown and the form keeps its
            // contents.
            case ERROR:
                hideProgressBar();
                break;
        }
    }

    @OnClick(R.id.iv_user)
    public void onUserIconClick() {
        selectStorage();
    }

    private void selectStorage() {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());

        // Item index 0 opens the gallery and 1 the camera, so this order must match the order of
        // entries in R.array.editPhoto.
        builderSingle.setItems(R.array.editPhoto, (dialog, which) -> {
            switch (which) {
                case 0: {
                    openGallery();
                    break;
                }
                case 1: {
                    openCamera();
                    break;
                }

            }
        });

        builderSingle.create().show();
    }

    private void openCamera() {
        // No output location is supplied, so the camera app returns a small thumbnail in the
        // "data" extra, which onActivityResult reads.
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(photoIntent, FROM_CAMERA_RESULT_OK);
    }

    private void openGallery() {
        Intent photoIntent = new Intent(Intent.ACTION_PICK);
        // Restricts the picker to images; the chosen item's URI comes back in the result Intent.
        photoIntent.setType("image/*");
        startActivityForResult(photoIntent, FROM_GALLERY_RESULT_OK);
    }

    @OnClick(R.id.btn_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        // validation() runs first, so field errors appear even when the user has not loaded yet;
        // the request is sent only if both checks pass.
        if (validation() && userEntity != null) {
            userEntity.setEmail(etEmail.getText().toString());
            userEntity.setName(etName.getText().toString());
            // Only the unmasked digits are stored and sent, matching the length check in
            // validation.
            userEntity.setPhone(etPhone.getUnmaskedText());
            RestRepository.getInstance().updateUserData(userEntity).observe(this, this::setData);
        }
    }

    @OnClick(R.id.btn_out)
    public void onOutClick() {
        logOut();
    }

    /**
     * Every rule is checked without returning early, so all invalid fields are flagged at once.
     * Within one field, later checks overwrite earlier messages. For example, an empty email first
     * gets the "empty" error, then fails the address pattern, so the "invalid" message is the one
     * shown.
     */
    private boolean validation() {

        boolean isValidation = true;

        if (TextUtils.isEmpty(etName.getText().toString())) {
            tlName.setErrorEnabled(true);
            tlName.setError(getString(R.string.error_empty_name));
            isValidation = false;
        }

        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            tlEmail.setErrorEnabled(true);
            tlEmail.setError(getString(R.string.error_empty_email));
            isValidation = false;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
            tlEmail.setErrorEnabled(true);
            tlEmail.setError(getString(R.string.error_invalid_email));
            isValidation = false;
        }

        if (TextUtils.isEmpty(etPhone.getUnmaskedText())) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError(getString(R.string.error_empty_phone));
            isValidation = false;
        }

        if (!Patterns.PHONE.matcher(etPhone.getUnmaskedText()).matches()) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError(getString(R.string.error_invalid_phone));
            isValidation = false;
        }

        // The unmasked phone must be exactly 10 digits. "9161234567" passes; a 9-digit entry gets
        // the invalid-phone error.
        if (!TextUtils.isEmpty(etPhone.getUnmaskedText()) && etPhone.getUnmaskedText().length() != 10) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError(getString(R.string.error_invalid_phone));
            isValidation = false;
        }

        return isValidation;
    }

    private void logOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.sing_out_message);

        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());

        builder.setPositiveButton(R.string.ok,
                (dialog, which) -> {
                    // The fragment is passed as the dbCallback, so onDone runs after the local
                    // data has been wiped.
                    DataRepository.getInstance().nukeAll(this);
                    dialog.dismiss();
                }

        );

        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the request code is examined. The null checks on data, URI and bitmap are what end
        // a branch when nothing came back.
        switch (requestCode) {
            case FROM_GALLERY_RESULT_OK: {
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                }

                if (uri != null) {
                    try {
                        uploadPhoto(uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        hideProgressBar();
                    }
                }
                break;
            }
            case FROM_CAMERA_RESULT_OK: {
                Bitmap bitmap = null;
                if (data != null && data.getExtras() != null) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                }
                if (bitmap != null) {
                    uploadPhoto(bitmap);
                }
                break;
            }
        }
    }

    public void uploadPhoto(Uri uri) throws IOException {
        showProgressBar();

        final InputStream imageStream = getActivity().getContentResolver().openInputStream(uri);

        Bitmap myBitmap = BitmapFactory.decodeStream(imageStream);
        imageStream.close();
        // Scales the image to 512 px wide and keeps its aspect ratio. A 2048×1536 photo becomes
        // 512 × (1536 × 0.25) = 384 px high.
        Bitmap photo = Bitmap.createScaledBitmap(myBitmap, 512, (int) (myBitmap.getHeight() * (512.0 / myBitmap.getWidth())), true);


        // JPEG compression and Base64 encoding run off the main thread; the upload starts from
        // onPostExecute.
        new EncodeBase64().execute(photo);
    }

    public void uploadPhoto(Bitmap bitmap) {

        showProgressBar();

        // The camera thumbnail is encoded at its original size, without the 512 px scaling applied
        // to gallery images.
        new EncodeBase64().execute(bitmap);
    }

    /**
     * Compresses each bitmap to JPEG at quality 100 and Base64-encodes the bytes. Only the last
     * bitmap's string is returned, and an empty string if none were passed; both callers pass
     * exactly one.
     */
    class EncodeBase64 extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected String doInBackground(Bitmap... bitmaps) {

            String encodedImage = "";
            for (Bitmap bitmap : bitmaps) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] b = baos.toByteArray();
                // With Base64.DEFAULT, the output is broken into lines with newline characters.
                encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
            }

            return encodedImage;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // UI updates and LiveData observation must run on the main thread
            hideProgressBar();

            // Hands the encoded image to the REST upload; its result comes back through setData as
            // UPLOAD_USER_PHOTO.
            uploadUserPhotoRest(s);
        }
    }

    public void uploadUserPhotoRest(String encodedImage) {

        // Without a loaded user there is no account to attach the photo to, so the encoded image
        // is dropped.
        if (userEntity != null) {
            RestRepository.getInstance().uploadUserPhoto(userEntity, encodedImage).observe(this, this::setData);
        }
    }

    @Override
    public void onDone() {
        clearBackStack();
        showFragment(R.id.container, new EntranceFragment(), "", true, false);
    }
}
