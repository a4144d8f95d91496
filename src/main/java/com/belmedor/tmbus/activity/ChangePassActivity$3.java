package com.belmedor.tmbus.activity;

import android.text.TextUtils;

import app.util.TextHelper;

import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

public class ChangePassActivity$3
  implements HttpUtils.HttpCallback
{
  public final ChangePassActivity activity;

  public ChangePassActivity$3(ChangePassActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancelled(Callback.CancelledException cex)
  {
  }

  @Override
  public void onCommonError(ErrorResultModel resultModel)
  {
    if (!TextUtils.isEmpty(resultModel.getMessage())) {
      TextHelper.showErrorToast(resultModel, TextHelper.newStringBuilder(""));
    }
  }

  @Override
  public void onError(Throwable ex, boolean isOnCallback)
  {
  }

  @Override
  public void onFinished()
  {
    this.activity.closeLoadingProgressBar();
  }

  @Override
  public void onSuccess(String result)
  {
    ToastUtils.showCSToast("密码修改成功");
    this.activity.requestLogin(this.activity.userModel.getUsername(), this.activity.edSurePassword.getText().toString().trim());
  }
}
