/*
 * Carries two Gson-exposed int flags: the certification status and its review state.
 */
package com.nortafen.user.me.fragment.entity;

import com.google.gson.annotations.Expose;

public class PensionCertificationData {

    @Expose
    public int isCertification;// 是否认证
    @Expose
    public int isCertificate;// 认证审核状态
}
