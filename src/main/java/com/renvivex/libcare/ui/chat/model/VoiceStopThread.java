/*
 * Thread that sleeps three seconds, then stops the holder's player if it is still playing; any
 * exception, interruption included, is swallowed.
 */
package com.renvivex.libcare.ui.chat.model;

class VoiceStopThread extends Thread {

  final VoicePlayback holder;

  VoiceStopThread(VoicePlayback holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(3000);
      if (holder.player.isPlaying()) {
        holder.player.stop();
      }
    } catch (Exception ie) {
    }

  }
}
