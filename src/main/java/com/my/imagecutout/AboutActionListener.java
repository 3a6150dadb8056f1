/*
 * One callback per about-screen row action, none returning a value; an implementer supplies what
 * each row does.
 */
package com.my.imagecutout;

/**
 * The actions of the about screen's rows.
 */
public interface AboutActionListener {
  void onAgreement();

  void onPrivacyPolicy();

  void onShare();

  void onFeedback();

  void onEmailFeedback();

  void onWechatCopy();

  void onQqCopy();

  void onMachineCode();

  void onPersonalData();

  void onPersonalInfoList();

  void onThirdPartyInfo();

  void onSettings();

  void onEmpty();
}
