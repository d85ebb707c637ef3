package com.obvara.event;

/**
 * 接单事件
 */
public class AcceptOrderEvent {
}
