/*
 * Sends a byte array through the transceiver every 5 seconds for as long as it reports connected.
 * stopXT() clears the volatile reference, so the loop ends at its next check after the current
 * sleep.
 */
package com.calrevo.hyj.project.wt.camearout2;

public class OutMyThread extends Thread{
    volatile OutSocketTransceiver socketTransceiver ;
    public OutMyThread(OutSocketTransceiver socketTransceiver) {
        this.socketTransceiver = socketTransceiver;
    }

    @Override
    public void run() {
        System.out.println("发送中。。。");
        if (socketTransceiver!=null){
            OutSocketTransceiver t;
            // Reading the field once per pass into t keeps a concurrent stopXT from nulling it
            // partway through an iteration.
            while ((t = socketTransceiver) != null && t.isConnected()){
                byte[] b2 = {};
                t.sendBytes(b2);
                delay(5 * 1000);

            }
        }
    }

    void delay(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void stopXT(){
        this.socketTransceiver = null;
    }
}
