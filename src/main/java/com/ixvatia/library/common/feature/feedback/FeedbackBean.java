package com.ixvatia.library.common.feature.feedback;

/**
 * @des 意见反馈的bean类
 */
public class FeedbackBean {
}
