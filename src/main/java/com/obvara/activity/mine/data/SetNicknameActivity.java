/*
 * Shows a screen for editing the user's nickname, prefilled from the "name" intent extra, and
 * saves the result to the server. The editText and frClear fields are filled in by the companion
 * view-binding class, which also routes the back, clear and finish taps to click. The text watcher
 * shows the clear button only while the field has text. Finish with a non-empty entry calls
 * update, which sends the new nickname together with the token stored under "info". On success the
 * screen closes; on failure it stays open and shows the server's message or a default one.
 */
package com.obvara.activity.mine.data;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.param.UpdateUserInfoParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

public class SetNicknameActivity extends BaseActivity {
  /**
   * Nickname passed in by the caller; it may be absent, in which case the field starts empty.
   */
  private String name;
  EditText editText;
  FrameLayout frClear;

  void click(View v) {
    switch (v.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.clear:
        // Setting empty text also fires the watcher, which hides the button as well.
        editText.setText("");
        frClear.setVisibility(View.INVISIBLE);
        break;
      case R.id.finish:
        // Only a non-empty entry is sent; otherwise a toast asks for a nickname and no request is
        // made.
        if (CommonUtils.isEmpty(editText.getText().toString())) {
          ToastUtil.showShortToast(mBaseActivity, "请输入昵称");
        } else {
          update();
        }
        break;
    }
  }

  @Override
  public void requestOnCreate() {

  }

  @Override
  public void getIntentData() {
    name = getIntent().getStringExtra("name");
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    if (!CommonUtils.isEmpty(name)) {
      editText.setText(name);
      // Puts the cursor after the last character, e.g. a name "Tom" gives selection 3, so typing
      // appends.
      editText.setSelection(name.length());
    }
  }

  @Override
  public int initLayout() {
    return R.layout.activity_set_nickname;
  }

  @Override
  public void addListeners() {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift as text
        // appears or disappears.
        if (s.length() > 0) {
          frClear.setVisibility(View.VISIBLE);
        } else {
          frClear.setVisibility(View.INVISIBLE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  @Override
  public boolean isNeedToChangeStatusBarColor() {
    return true;
  }

  @Override
  public int setStatusBarColor() {
    return android.R.color.white;
  }

  @Override
  public void destroy() {

  }

  private void update() {
    // The loading dialog opened here is closed in both onResponse and onFailure.
    showDialog(true);
    Interface.UpdateUserInfo updateUserInfo = CommonUtils.getRetrofit().create(Interface.UpdateUserInfo.class);
    UpdateUserInfoParam updateUserInfoParam = new UpdateUserInfoParam();
    // Type 2 is the value this screen sends, with the edited text as the content.
    updateUserInfoParam.setType(2);
    updateUserInfoParam.setContent(editText.getText().toString());
    // The session token is read from shared preferences under the key "info".
    updateUserInfoParam.setToken(SharedPreferencesUtil.getStringData(getApplicationContext(), "info"));
    updateUserInfo.update(CommonUtils.getPostMap(updateUserInfoParam)).enqueue(new retrofit2.Callback<BaseResult>() {
      @Override
      public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
        showDialog(false);
        // ResultHandler inspects the response body and calls onSuccess or onError accordingly.
        ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
          @Override
          public void onSuccess(String data) {
            finish();
          }

          @Override
          public void onError(String ret, String msg) {
            // The server's message is preferred; the default text is shown only when that message
            // is empty.
            ToastUtil.showShortToast(mBaseActivity, CommonUtils.isEmpty(msg) ? "昵称保存失败" : msg);
          }
        });
      }

      @Override
      public void onFailure(Call<BaseResult> call, Throwable t) {
        showDialog(false);
        ToastUtil.showShortToast(mBaseActivity, "昵称保存失败");
      }
    });
  }
}
