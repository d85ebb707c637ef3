package com.obvara.service;

import com.igexin.sdk.PushService;

/**
 * The app's own push service, started by PushManager.initialize.
 */
public class DemoPushService extends PushService {
}
