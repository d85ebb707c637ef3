/*
 * Holds the MessageBean carried by a message-detail result.
 */
package com.obvara.bean.home;

public class MessageDetailResult {
    private MessageBean messageDetail;

    public MessageBean getMessageDetail() {
        return messageDetail;
    }

    public void setMessageDetail(MessageBean messageDetail) {
        this.messageDetail = messageDetail;
    }
}
