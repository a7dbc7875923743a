/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.velnodex.employer.bean;

public class CommentSuccessBean {
}
