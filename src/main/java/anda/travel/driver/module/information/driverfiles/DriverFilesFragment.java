/*
 * Shows and edits a driver's profile: identity, licence, ride-hailing permit and contract details,
 * plus three document photos. The presenter is injected in onAttach, and onCreateView binds the
 * views, asks the presenter to load data and configures the widgets. showInformation then fills
 * the widgets from a DriverInformationEntity, turning numeric codes into labels and numeric dates
 * into text. Tapping one of the three images records the target slot in photoType and opens a
 * photo chooser; onPhotoResult resolves a file path and showPhoto puts it into that slot. Save
 * runs submit, which checks three date ranges and sends a field map plus a map of only the newly
 * picked photo paths to the presenter, and clearPaths drops those paths again.
 */
package anda.travel.driver.module.information.driverfiles;

import anda.travel.driver.R;
import anda.travel.driver.common.BaseFragment;
import anda.travel.driver.data.entity.DriverInformationEntity;
import anda.travel.driver.module.information.driverfiles.dagger.DaggerDriverFilesComponent;
import anda.travel.driver.module.information.driverfiles.dagger.DriverFilesModule;
import anda.travel.driver.util.DateFormatUtils;
import anda.travel.driver.util.PhotoSelectorDialog;
import anda.travel.driver.widget.dialog.custom.CustomLabelCombo;
import anda.travel.driver.widget.dialog.custom.CustomLabelEditView;
import anda.travel.utils.DateUtil;
import anda.travel.utils.Logger;
import anda.travel.utils.TypeUtil;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class DriverFilesFragment extends BaseFragment implements DriverFilesContract.View {

  @Inject
  DriverFilesPresenter presenter;

  @BindView(R.id.clc_driver_phone)
  CustomLabelCombo clc_driver_phone;
  @BindView(R.id.clc_driver_name)
  CustomLabelCombo clc_driver_name;
  @BindView(R.id.clc_idcard_no)
  CustomLabelCombo clc_idcard_no;
  @BindView(R.id.clc_licence_no)
  CustomLabelCombo clc_licence_no;
  @BindView(R.id.clc_cooperate_type)
  CustomLabelCombo clc_cooperate_type;
  @BindView(R.id.clc_replace_driver)
  CustomLabelCombo clc_replace_driver;
  @BindView(R.id.clc_male)
  CustomLabelCombo clc_male;
  @BindView(R.id.clc_marital_status)
  CustomLabelCombo clc_marital_status;
  @BindView(R.id.clc_educational_background)
  CustomLabelCombo clc_educational_background;
  @BindView(R.id.clc_birthday)
  CustomLabelCombo clc_birthday;
  @BindView(R.id.cle_id_address)
  CustomLabelEditView cle_id_address;
  @BindView(R.id.cle_id_issuing_authority)
  CustomLabelEditView cle_id_issuing_authority;

  @BindView(R.id.clc_licence_collection_time)
  CustomLabelCombo clc_licence_collection_time;
  @BindView(R.id.clc_licence_validity)
  CustomLabelCombo clc_licence_validity;
  @BindView(R.id.clc_licence_invalidity)
  CustomLabelCombo clc_licence_invalidity;

  @BindView(R.id.cle_net_licence_no)
  CustomLabelEditView cle_net_licence_no;
  @BindView(R.id.cle_id_net_issuing_authority)
  CustomLabelEditView cle_id_net_issuing_authority;
  @BindView(R.id.clc_net_licence_send_date)
  CustomLabelCombo clc_net_licence_send_date;
  @BindView(R.id.clc_net_licence_collection_time)
  CustomLabelCombo clc_net_licence_collection_time;
  @BindView(R.id.clc_net_licence_validity)
  CustomLabelCombo clc_net_licence_validity;
  @BindView(R.id.clc_net_licence_invalidity)
  CustomLabelCombo clc_net_licence_invalidity;
  @BindView(R.id.clc_motorcade)
  CustomLabelCombo clc_motorcade;

  @BindView(R.id.clc_tv_contract_start)
  CustomLabelCombo clc_tv_contract_start;
  @BindView(R.id.clc_tv_contract_end)
  CustomLabelCombo clc_tv_contract_end;
  @BindView(R.id.cle_licence_car_model)
  CustomLabelEditView cle_licence_car_model;

  @BindView(R.id.iv_idcard_one)
  ImageView iv_idcard_one;
  @BindView(R.id.iv_idcard_two)
  ImageView iv_idcard_two;
  @BindView(R.id.iv_drive_card)
  ImageView iv_drive_card;

  @BindView(R.id.clc_id_nation)
  CustomLabelCombo clc_id_nation;
  @BindView(R.id.cle_contract_company)
  CustomLabelEditView cle_contract_company;

  /**
   * Local paths of photos picked in this session, one per slot; null means no new photo, so submit
   * leaves that key out of the photo map.
   */
  private String idcardFrontPic;
  private String idcardReversePic;
  private String licencePic;
  private MultipartBody.Part frontPart;
  private MultipartBody.Part reversePart;
  private MultipartBody.Part licencePart;
  // 1 身份证正面，2 身份证反面，3 驾驶证
  int photoType = 1;

  public static DriverFilesFragment newInstance() {
    DriverFilesFragment fragment = new DriverFilesFragment();
    return fragment;
  }

  /**
   * Returns the host activity, which Glide and the path lookup in onPhotoResult use; like
   * getActivity, it is null while the fragment is detached.
   */
  @Override
  public Context getContext() {
    return getActivity();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Binding must come before initView and before any loaded data is shown, since both work on
    // the bound widgets; the presenter itself was injected in onAttach, which the fragment
    // lifecycle runs before onCreateView.
    rootView = inflater.inflate(R.layout.fragment_driver_file, container, false);
    ButterKnife.bind(this, rootView);
    presenter.loadInformation();
    initView();

    return rootView;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injecting here guarantees the presenter field is set before onCreateView calls
    // loadInformation.
    DaggerDriverFilesComponent.builder().appComponent(getAppComponent()).driverFilesModule(new DriverFilesModule(this)).build().inject(this);

  }

  public void initView() {
    // These seven values only come from the server record and are made read-only; the remaining
    // fields stay editable.
    clc_driver_phone.setUneditable();
    clc_driver_name.setUneditable();
    clc_idcard_no.setUneditable();
    clc_licence_no.setUneditable();
    clc_cooperate_type.setUneditable();
    clc_replace_driver.setUneditable();
    clc_male.setUneditable();

    clc_cooperate_type.setRelation(clc_cooperate_type);
    clc_male.setRelation(clc_male);
    clc_marital_status.setRelation(clc_marital_status);
    clc_educational_background.setRelation(clc_educational_background);
    clc_birthday.setRelation(clc_birthday);
    clc_licence_collection_time.setRelation(clc_licence_collection_time);
    clc_licence_validity.setRelation(clc_licence_validity);
    clc_licence_invalidity.setRelation(clc_licence_invalidity);
    clc_net_licence_send_date.setRelation(clc_net_licence_send_date);
    clc_net_licence_collection_time.setRelation(clc_net_licence_collection_time);
    clc_net_licence_validity.setRelation(clc_net_licence_validity);
    clc_net_licence_invalidity.setRelation(clc_net_licence_invalidity);
    clc_tv_contract_start.setRelation(clc_tv_contract_start);
    clc_tv_contract_end.setRelation(clc_tv_contract_end);
    clc_motorcade.setRelation(clc_motorcade);
    clc_id_nation.setRelation(clc_id_nation);


    // Each selectable combo gets its option labels and a matching value array from resources.
    clc_male.setSelectItems(getResources().getStringArray(R.array.male), getResources().getStringArray(R.array.male_value));
    clc_marital_status.setSelectItems(getResources().getStringArray(R.array.marital_status), getResources().getStringArray(R.array.marital_status_value));
    clc_educational_background.setSelectItems(getResources().getStringArray(R.array.education_background), getResources().getStringArray(R.array.education_background_value));
    clc_motorcade.setSelectItems(getResources().getStringArray(R.array.is_motorcade), getResources().getStringArray(R.array.is_motorcade_value));
    clc_id_nation.setSelectItems(getResources().getStringArray(R.array.nation), getResources().getStringArray(R.array.nation_value));

    cle_contract_company.setInputRule("onlyChiness", 256);
    cle_id_issuing_authority.setInputRule("onlyChiness", 256);
    cle_id_net_issuing_authority.setInputRule("onlyChiness", 64);

    cle_net_licence_no.setInputRule("numEng", 64);
    cle_licence_car_model.setInputRule("numEng", 16);
    cle_id_address.setInputRule("CNE", 256);
  }

  @OnClick({R.id.iv_idcard_two, R.id.iv_idcard_one, R.id.iv_drive_card, R.id.btn_save})
  public void onClick(View view) {
    // Every branch ignores the click while isBtnBuffering() is true; the three image branches
    // differ only in the slot number they store before opening the chooser.
    switch (view.getId()) {
      case R.id.iv_idcard_two:
        if (isBtnBuffering()) {
          return;
        }
        photoType = 2;
        showPhotoDialog();
        break;

      case R.id.iv_idcard_one:

        if (isBtnBuffering()) {
          return;
        }
        photoType = 1;
        showPhotoDialog();
        break;
      case R.id.iv_drive_card:
        if (isBtnBuffering()) {
          return;
        }
        photoType = 3;
        showPhotoDialog();
        break;
      case R.id.btn_save:
        if (isBtnBuffering()) {
          return;
        }
        submit();
        break;

      default:
        break;
    }
  }

  /**
   * Loads the chosen file into the image for the current photoType and remembers its path for
   * submit, then gives that image focus; a photoType other than 1, 2 or 3 is ignored.
   */
  public void showPhoto(final String path) {
    if (photoType == 1) {
      Glide.with(getContext())
              .load(path)
              .j(R.drawable.driver_id_card)
              .into(iv_idcard_one);
      iv_idcard_one.setFocusable(true);
      iv_idcard_one.setFocusableInTouchMode(true);
      iv_idcard_one.requestFocus();
      idcardFrontPic = path;

    } else if (photoType == 2) {
      Glide.with(getContext())
              .load(path)
              .j(R.drawable.driver_id_card)
              .into(iv_idcard_two);
      iv_idcard_two.setFocusable(true);
      iv_idcard_two.setFocusableInTouchMode(true);
      iv_idcard_two.requestFocus();
      idcardReversePic = path;

    } else if (photoType == 3) {
      Glide.with(getContext())
              .load(path)
              .j(R.drawable.driver_id_card)
              .into(iv_drive_card);
      iv_drive_card.setFocusable(true);
      iv_drive_card.setFocusableInTouchMode(true);
      iv_drive_card.requestFocus();
      licencePic = path;
    }
  }


  /**
   * Reads every editable value, rejects bad date ranges and builds two maps for the presenter.
   * Everything runs inside one try, so an exception from parsing or from a widget is printed and
   * the save is dropped without any message to the user.
   */
  public void submit() {
    try {
      String driver_nation = clc_id_nation.getDisplayText();
      String driver_birthday = clc_birthday.getDisplayText();
      String driver_contact_address = cle_id_address.getText();
      String driver_census = cle_id_issuing_authority.getText();

      String licence = clc_licence_no.getDisplayText();
      String driver_type = cle_licence_car_model.getText();
      String first_get_time = clc_licence_collection_time.getDisplayText();
      String driver_license_on = clc_licence_validity.getDisplayText();
      String driver_license_off = clc_licence_invalidity.getDisplayText();

      String certificate_no = cle_net_licence_no.getText();
      String organization = cle_id_net_issuing_authority.getText();
      String issue_date = clc_net_licence_send_date.getDisplayText();
      String get_date = clc_net_licence_collection_time.getDisplayText();
      String proof_on = clc_net_licence_validity.getDisplayText();
      String proof_off = clc_net_licence_invalidity.getDisplayText();

      String driver_marital_status = clc_marital_status.getDisplayText();
      String driver_education = clc_educational_background.getDisplayText();
      String contract_company = cle_contract_company.getText();
      String contract_on = clc_tv_contract_start.getDisplayText();
      String contract_off = clc_tv_contract_end.getDisplayText();

      // A range is checked only when both ends are filled, so a single date or no dates pass.
      // checkDateRange signals failure with a result containing 有误, which stops the save with a
      // toast naming the section; the licence, permit and contract checks run in that order, and
      // the first failure wins.
      if (!TextUtils.isEmpty(driver_license_on) && !TextUtils.isEmpty(driver_license_off)) {
        if (DateUtil.checkDateRange(DateUtil.parseDate(driver_license_on, "yyyy-MM-dd").getTime(), DateUtil.parseDate(driver_license_off, "yyyy-MM-dd").getTime()).contains("有误")) {
          toast("驾驶证日期选择有误");
          return;
        }
      }

      if (!TextUtils.isEmpty(proof_on) && !TextUtils.isEmpty(proof_off)) {
        if (DateUtil.checkDateRange(DateUtil.parseDate(proof_on, "yyyy-MM-dd").getTime(), DateUtil.parseDate(proof_off, "yyyy-MM-dd").getTime()).contains("有误")) {
          toast("网约车运输证信息日期选择有误");
          return;
        }
      }

      if (!TextUtils.isEmpty(contract_on) && !TextUtils.isEmpty(contract_off)) {
        if (DateUtil.checkDateRange(DateUtil.parseDate(contract_on, "yyyy-MM-dd").getTime(), DateUtil.parseDate(contract_off, "yyyy-MM-dd").getTime()).contains("有误")) {
          toast("合同日期选择有误");
          return;
        }
      }

      // 商业车标识：1 是，0 否

      String commercialType = "1";

      // The commercial flag is derived from the combo's display text rather than from a stored
      // value.
      String commercialTypeString = clc_motorcade.getDisplayText();
      if (!TextUtils.isEmpty(commercialTypeString)) {
        if (commercialTypeString.contains("是")) {
          commercialType = "1";
        } else if (commercialTypeString.contains("否")) {
          commercialType = "0";
        }
      }

      // Every key is always present: a null or empty widget value is sent as an empty string
      // rather than omitted.
      HashMap<String, Object> params = new HashMap<>();
      params.put("driverNation", TextUtils.isEmpty(driver_nation) ? "" : driver_nation);
      params.put("birthday", TextUtils.isEmpty(driver_birthday) ? "" : driver_birthday);//出生日期
      params.put("driverContactAddress", TextUtils.isEmpty(driver_contact_address) ? "" : driver_contact_address);//住址
      params.put("driverCensus", TextUtils.isEmpty(driver_census) ? "" : driver_census);
      params.put("licence", TextUtils.isEmpty(licence) ? "" : licence);//驾驶证号
      params.put("driverType", TextUtils.isEmpty(driver_type) ? "" : driver_type);//准驾车型
      params.put("firstGettime", TextUtils.isEmpty(first_get_time) ? "" : first_get_time);//初次领证日期
      params.put("driverLicenseOn", TextUtils.isEmpty(driver_license_on) ? "" : driver_license_on);//生效日期
      params.put("driverLicenseOff", TextUtils.isEmpty(driver_license_off) ? "" : driver_license_off);//失效日期
      params.put("certificateA", TextUtils.isEmpty(certificate_no) ? "" : certificate_no);//网约车资格证
      params.put("networkCarIssueOrganization", TextUtils.isEmpty(organization) ? "" : organization);//网约车发证机关
      params.put("networkCarIssueDate", TextUtils.isEmpty(issue_date) ? "" : issue_date);//发证日期
      params.put("getNetworkCarProofDate", TextUtils.isEmpty(get_date) ? "" : get_date);//领证日期
      params.put("networkCarProofOn", TextUtils.isEmpty(proof_on) ? "" : proof_on);//网约车生效日期
      params.put("networkCarProofOff", TextUtils.isEmpty(proof_off) ? "" : proof_off);//网约车失效日期
      params.put("commercialType", TextUtils.isEmpty(commercialType) ? "" : commercialType);//商业车标识
      params.put("driverMaritalStatus", TextUtils.isEmpty(driver_marital_status) ? "" : driver_marital_status);//婚否
      params.put("driverEducation", TextUtils.isEmpty(driver_education) ? "" : driver_education);//学历
      params.put("contractCompany", TextUtils.isEmpty(contract_company) ? "" : contract_company);//签约公司
      params.put("contractOn", TextUtils.isEmpty(contract_on) ? "" : contract_on);//合同生效期
      params.put("contractOff", TextUtils.isEmpty(contract_off) ? "" : contract_off);//合同失效期


      // Photo paths go into a separate map that holds only slots picked since the last clearPaths,
      // so images already loaded from the server are not sent back.
      HashMap<String, String> parpam = new HashMap<>();

      if (idcardFrontPic != null) {
        parpam.put("idcardFrontPic", idcardFrontPic);
      }
      if (idcardReversePic != null) {
        parpam.put("idcardReversePic", idcardReversePic);
      }
      if (licencePic != null) {
        parpam.put("licencePic", licencePic);
      }

      presenter.submitInformation(params, parpam);

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * The dialog reports the user's choice back through handlePhotoType.
   */
  public void showPhotoDialog() {
    new PhotoSelectorDialog(
            getActivity(), DriverFilesFragment.this::handlePhotoType)
            .show();
  }

  /**
   * The parameter shadows the photoType field: here it is the chooser result, not the slot number,
   * and the slot stored by onClick is left unchanged.
   */
  private void handlePhotoType(PhotoSelectorDialog.SelectPhotoType photoType) {
    if (photoType == PhotoSelectorDialog.SelectPhotoType.FROM_ALBUM) {
      PhotoSelectorDialog.openAlbum(getActivity());
    } else if (photoType == PhotoSelectorDialog.SelectPhotoType.TAKE_PHOTO) {
      // From Android 6.0 the camera permission is granted at runtime. When it is missing, it is
      // requested with code 2000 and the camera is not opened in this call; on older versions the
      // permission is granted at install, so the camera opens directly.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
          String[] perms = {Manifest.permission.CAMERA};
          requestPermissions(perms, 2000);
        } else {
          PhotoSelectorDialog.openCamera(getActivity());
        }
      } else {
        PhotoSelectorDialog.openCamera(getActivity());
      }
    }
  }

  /**
   * Request code 1 means the camera and 2 the album; any other code does nothing. Both paths end
   * in showPhoto, which uses the current photoType to pick the slot.
   */
  public void onPhotoResult(int requestCode, Intent data) {
    switch (requestCode) {
      case 1: // 拍照
        try {
          // The camera writes to a file whose name PhotoSelectorDialog keeps; an empty name means
          // no photo was taken, so nothing is shown.
          String cameraFileName = PhotoSelectorDialog.getCameraFileName();
          if (TextUtils.isEmpty(cameraFileName)) {
            return;
          } else {
            showPhoto(cameraFileName);
          }


        } catch (Exception e) {

          e.printStackTrace();
        }

        break;
      case 2: // 相册
        try {
          String pathName = null;
          // A null data intent throws here, and the catch below only prints the exception.
          Uri uri = data.getData();
          if (Build.VERSION.SDK_INT <= 18) {
            pathName = PhotoSelectorDialog.getPathFromUri(getActivity(), data.getData());
          } else {
            pathName = PhotoSelectorDialog.getPathFromUri(getContext(), uri);
          }
          // When the URI cannot be turned into a path, only a log line is written and the slot
          // keeps its previous image and path.
          if (pathName == null) {
            Logger.e("pathName-->", "获取不到");
          } else {
            showPhoto(pathName);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;

    }

  }

  @Override
  public void showInformation(DriverInformationEntity entity) {
    clc_driver_phone.setMianText(entity.getMobile());
    clc_driver_name.setMianText(entity.getActualName());
    // A depend value of 1 shows 签约 and anything else 加盟; a substitute value of 1 shows 否 and
    // anything else 是.
    clc_cooperate_type.setMianText(entity.getDepend() == 1 ? "签约" : "加盟");
    clc_replace_driver.setMianText(entity.getSubstitute() == 1 ? "否" : "是");
    clc_idcard_no.setMianText(entity.getIdcard());

    // Sex codes 1, 2 and 3 map to 男, 女 and 未知; any other code falls back to 男.
    String sex = "男";
    if (entity.getSex() == 1) {
      sex = "男";
    } else if (entity.getSex() == 2) {
      sex = "女";
    } else if (entity.getSex() == 3) {
      sex = "未知";
    }
    clc_male.setMianText(sex);

    clc_id_nation.setMianText(entity.getDriverNation());
    if (entity.getBirthday() != 0)
      clc_birthday.setMianText(DateFormatUtils.formatDate(entity.getBirthday(), false));
    cle_id_address.setText(entity.getDriverContactAddress());
    cle_id_issuing_authority.setText(entity.getDriverCensus());
    clc_licence_no.setMianText(entity.getLicence());
    cle_licence_car_model.setText(entity.getDriverType());
    if (entity.getFirstGettime() != 0)
      clc_licence_collection_time.setMianText(DateFormatUtils.formatDate(entity.getFirstGettime(), false));
    if (entity.getDriverLicenseOn() != 0)
      clc_licence_validity.setMianText(DateFormatUtils.formatDate(entity.getDriverLicenseOn(), false));
    if (entity.getDriverLicenseOff() != 0)
      clc_licence_invalidity.setMianText(DateFormatUtils.formatDate(entity.getDriverLicenseOff(), false));
    cle_net_licence_no.setText(entity.getCertificateA());
    cle_id_net_issuing_authority.setText(entity.getNetworkCarIssueOrganization());
    if (entity.getNetworkCarIssueDate() != 0)
      clc_net_licence_send_date.setMianText(DateFormatUtils.formatDate(entity.getNetworkCarIssueDate(), false));
    if (entity.getGetNetworkCarProofDate() != 0)
      clc_net_licence_collection_time.setMianText(DateFormatUtils.formatDate(entity.getGetNetworkCarProofDate(), false));
    if (entity.getNetworkCarProofOn() != 0)
      clc_net_licence_validity.setMianText(DateFormatUtils.formatDate(entity.getNetworkCarProofOn(), false));
    if (entity.getNetworkCarProofOff() != 0)
      clc_net_licence_invalidity.setMianText(DateFormatUtils.formatDate(entity.getNetworkCarProofOff(), false));
    // A commercial type of 0 shows 否, 1 shows 是, and any other value leaves it blank. This mirrors
    // submit, where 是 gives 1 and 否 gives 0.
    String motorcade = "";
    if (entity.getCommercialType() == 0) {
      motorcade = "否";
    } else if (entity.getCommercialType() == 1) {
      motorcade = "是";
    }
    clc_motorcade.setMianText(motorcade);
    clc_marital_status.setMianText(entity.getDriverMaritalStatus());
    clc_educational_background.setMianText(entity.getDriverEducation());
    cle_contract_company.setText(entity.getContractCompany());
    if (entity.getContractOn() != 0)
      clc_tv_contract_start.setMianText(DateFormatUtils.formatDate(entity.getContractOn(), false));
    if (entity.getContractOff() != 0)
      clc_tv_contract_end.setMianText(DateFormatUtils.formatDate(entity.getContractOff(), false));

    // These server images do not set the local path fields, so a later submit sends no photo for a
    // slot unless a new one is picked.
    Glide.with(this)
            .load(TypeUtil.getValue(entity.getIdcardFrontPic()))
            .j(R.drawable.driver_id_card)
            .into(iv_idcard_one);

    Glide.with(this)
            .load(TypeUtil.getValue(entity.getIdcardReversePic()))
            .j(R.drawable.driver_id_card2)
            .into(iv_idcard_two);

    Glide.with(this)
            .load(TypeUtil.getValue(entity.getLicencePic()))
            .j(R.drawable.driver_drive_card)
            .into(iv_drive_card);


  }

  @Override
  public void clearPaths() {

    idcardFrontPic = null;
    idcardReversePic = null;
    licencePic = null;

    frontPart = null;
    reversePart = null;
    licencePart = null;
  }


}
