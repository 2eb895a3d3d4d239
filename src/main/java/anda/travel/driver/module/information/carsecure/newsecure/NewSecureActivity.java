/*
 * Collects a record made of a company, a number, a type, an amount and a start and end date from
 * six input widgets, and hands it to the injected presenter. onCreate injects the presenter, binds
 * the views and sets the input rules. Tapping save reads every field and stops with a toast if any
 * field is empty or the date pair fails the DateUtil check. Otherwise it calls
 * presenter.submitSecure, and the presenter can end the screen through close().
 */
package anda.travel.driver.module.information.carsecure.newsecure;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.module.information.carsecure.newsecure.dagger.DaggerNewSecureComponent;
import anda.travel.driver.module.information.carsecure.newsecure.dagger.NewSecureModule;
import anda.travel.driver.util.DateFormatUtils;
import anda.travel.driver.widget.dialog.custom.CustomLabelCombo;
import anda.travel.driver.widget.dialog.custom.CustomLabelEditView;
import anda.travel.utils.DateUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

public class NewSecureActivity extends BaseActivity implements NewSecureContract.View {


  @Inject
  NewSecurePresenter presenter;

  @BindView(R.id.cle_secure_com)
  CustomLabelEditView cle_secure_com;


  @BindView(R.id.cle_secure_no)
  CustomLabelEditView cle_secure_no;

  @BindView(R.id.cle_secure_type)
  CustomLabelEditView cle_secure_type;

  @BindView(R.id.cle_secure_money)
  CustomLabelEditView cle_secure_money;

  @BindView(R.id.clc_valide_date)
  CustomLabelCombo clc_valide_date;

  @BindView(R.id.clc_invalide_date)
  CustomLabelCombo clc_invalide_date;

  /**
   * Launches the screen with a bare intent; no extras are passed, so nothing is prefilled from the
   * caller.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, NewSecureActivity.class);
    context.startActivity(starter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_secure);
    // Injection must happen before any click reaches onclick, because the save path calls the
    // presenter field.
    DaggerNewSecureComponent.builder().appComponent(getAppComponent()).newSecureModule(new NewSecureModule(this)).build().inject(this);
    ButterKnife.bind(this);

    clc_valide_date.setRelation(clc_valide_date);
    clc_invalide_date.setRelation(clc_invalide_date);

    cle_secure_com.setInputRule("onlyChiness", 64);


    cle_secure_type.setInputRule("onlyChiness", 32);

    cle_secure_no.setInputRule("numEng", 64);

    cle_secure_money.setInputRule("number", 10);


  }

  @OnClick({R.id.btn_save})
  public void onclick(View view) {
    if (view.getId() == R.id.btn_save) {
      if (isBtnBuffering()) {
        return;
      }


      // Edit texts are trimmed, so input made only of whitespace counts as empty in the check
      // below; combo values are taken as displayed.
      String sNCom = cle_secure_com.getText().toString().trim();
      String sNNo = cle_secure_no.getText().toString().trim();
      String sType = cle_secure_type.getText().toString().trim();
      String sMoney = cle_secure_money.getText().toString().trim();
      String sValideTime = clc_valide_date.getDisplayText();
      String sInvalideTime = clc_invalide_date.getDisplayText();

      if (TextUtils.isEmpty(sNCom) ||
              TextUtils.isEmpty(sMoney) ||
              TextUtils.isEmpty(sValideTime) ||
              TextUtils.isEmpty(sNNo) ||
              TextUtils.isEmpty(sType) ||
              TextUtils.isEmpty(sValideTime) ||
              TextUtils.isEmpty(sInvalideTime)) {
        Toast.makeText(this, "请补全信息再提交！", Toast.LENGTH_LONG).show();
        return;
      } else {

        // DateUtil.compareDate reports through its returned string: any result containing 有误
        // blocks submission with a toast, and anything else lets the save through.
        if (DateUtil.compareDate(DateFormatUtils.parseDate(sValideTime, false), DateFormatUtils.parseDate(sInvalideTime, false)).contains("有误")) {
          Toast.makeText(this, "时间选择有误，请重新选择！", Toast.LENGTH_LONG).show();
          return;
        }

        // The arguments follow the read order above: company, number, type, amount, start date,
        // end date.
        presenter.submitSecure(sNCom, sNNo, sType, sMoney, sValideTime, sInvalideTime);


      }
    }
  }

  @Override
  public boolean isShowLoading() {
    return false;
  }

  @Override
  public void close() {
    // Part of the view contract, so the presenter can close the screen by finishing the activity.
    finish();
  }


}
