package com.obvara.event;

/**用户登录成功事件*/
public class LoginSuccessEvent {
}
