/*
 * Background loop that calls sendBytes with an empty array every 5 seconds while its
 * SocketTransceiver is set and connected. stopXT clears the field so the loop ends after the
 * current wait.
 */
package com.calrevo.hyj.project.wt.camearin;

public class MyThread extends Thread{
    volatile SocketTransceiver socketTransceiver;
    public MyThread( SocketTransceiver socketTransceiver){
        this.socketTransceiver=socketTransceiver;
    }
    public void run(){
        System.out.println("发送中。。。");
        if(socketTransceiver!=null) {
            SocketTransceiver t;
            // Reads the volatile field once per pass, so stopXT takes effect between sends.
            while ((t = socketTransceiver) != null && t.isConnected()) {
                byte[] bytes = new byte[]{};
                t.sendBytes(bytes);
                delay(5000);
            }
        }
    }

    void delay(int time){
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    public void stopXT(){
        socketTransceiver=null;
    }
}
