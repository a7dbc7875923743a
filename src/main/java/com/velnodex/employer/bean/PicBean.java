package com.velnodex.employer.bean;

import java.io.Serializable;

/**
 * An image to upload with a request; nothing sets one yet.
 */
public class PicBean implements Serializable {

}
