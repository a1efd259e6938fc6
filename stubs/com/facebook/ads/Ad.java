// Stand-in for Audience Network's Ad: the type the listener callbacks receive.
package com.facebook.ads;

public interface Ad {
}
