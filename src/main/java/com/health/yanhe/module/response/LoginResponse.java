package com.health.yanhe.module.response;

import com.zhpan.idea.net.module.BasicResponse;

/**
 * Reply of the account and password login: the usual envelope, with the signed-in user in data.
 */
public class LoginResponse extends BasicResponse {
}
