/*
 * Stand-in for com.nokia.mid.sound.Sound of the Nokia UI API, which no registry serves. The phone's
 * speaker is a device, so nothing is heard: the tone data and gain are kept, and play and stop
 * each print one line to standard output saying what the speaker would do, with the tone's bytes
 * in hex so that a run shows which tone it is.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;

    private final byte[] data;
    private int gain = 255;

    public Sound(byte[] data, int type) {
        this.data = data;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public void play(int loops) {
        System.out.println("Sound: play tone " + tone() + ", gain " + gain + ", loops " + loops);
    }

    public void stop() {
        System.out.println("Sound: stop tone " + tone());
    }

    private String tone() {
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            hex.append(Integer.toHexString((data[i] & 0xff) | 0x100).substring(1));
        }
        return hex.toString();
    }
}
