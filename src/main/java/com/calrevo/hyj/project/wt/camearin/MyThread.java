package com.calrevo.hyj.project.wt.camearin;

public class MyThread extends Thread{
    SocketTransceiver socketTransceiver;
    public MyThread( SocketTransceiver socketTransceiver){
        this.socketTransceiver=socketTransceiver;
    }
    public void run(){
        System.out.println("发送中。。。");
        if(socketTransceiver!=null) {
            while (socketTransceiver.isConnected()) {
                byte[] bytes = new byte[]{};
                socketTransceiver.sendBytes(bytes);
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
