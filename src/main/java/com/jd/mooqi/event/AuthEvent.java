package com.jd.mooqi.event;

/**
 * Posted once the user is signed in, so the sign-in screens close.
 */
public class AuthEvent {
}
