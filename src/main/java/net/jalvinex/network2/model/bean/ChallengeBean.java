package net.jalvinex.network2.model.bean;

import java.io.Serializable;

/**
 * A challenge reply: the nonce the next password goes out with.
 */
public class ChallengeBean implements Serializable {
    public String nonce;
}
