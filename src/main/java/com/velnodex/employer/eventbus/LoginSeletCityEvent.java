package com.velnodex.employer.eventbus;

/**
 * Posted after login so the home tab sends the selected city.
 */
public class LoginSeletCityEvent {
}
