/*
 * Stand-in for the iFlytek MSC speech SDK's SpeechError (com.iflytek.cloud), which is not served
 * here. The error a synthesizer hands to SynthesizerListener.onCompleted.
 */
package com.iflytek.cloud;

/**
 * Only a description; the SDK's SpeechError also carries an error code.
 */
public class SpeechError extends Exception {

    public SpeechError(String description) {
        super(description);
    }
}
