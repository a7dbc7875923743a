package com.velnodex.employer.eventbus;

/**
 * Posted to reload the service order detail.
 */
public class RefreshServiceDetail {
}
