package com.jd.mooqi.event;

/**
 * Posted after the user has chosen another club.
 */
public class ClubEvent {
}
