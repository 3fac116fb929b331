package com.callaria.mingtongxue.viewmodel

/**
 * Web page type ids. The values are not contiguous, and 2 is not defined here.
 */
const val PrivacyPolicyWebView = 0

const val UserServiceAgreementWebView = 1

const val ForeignExpertsWebView = 3

const val PointRuleWebView = 4
