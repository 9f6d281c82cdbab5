/*
 * Serializable wrapper pairing a state int, zero by default, with a list of photo responses.
 */
package dranodor.ui.bean;

import java.io.Serializable;
import java.util.List;

import dranodor.net.res.photos.MDocPhotosRes;

public class ChatPhotosBean implements Serializable {
    public int state = 0;
    public List<MDocPhotosRes> photos;
}
