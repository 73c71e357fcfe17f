package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK's open graph content: its action.
 */
public class ShareOpenGraphContent {
    private final ShareOpenGraphAction action;

    public ShareOpenGraphContent(ShareOpenGraphAction action) {
        this.action = action;
    }

    public ShareOpenGraphAction getAction() {
        return action;
    }
}
