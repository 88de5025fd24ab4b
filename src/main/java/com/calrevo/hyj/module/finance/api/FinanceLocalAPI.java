/*
 * Serves the finance calls from lists and a message built in memory, with no server involved. Each
 * method wraps its data in an Observable that emits once and waits one second before delivering.
 * The source runs on the io scheduler, and the value is handed to the Android main thread. The
 * three presenters that take an IFinanceAPI all create this class as it.
 */
package com.calrevo.hyj.module.finance.api;

import com.calrevo.hyj.module.finance.bean.BankCardBean;
import com.calrevo.hyj.module.finance.bean.BankNameBean;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FinanceLocalAPI implements IFinanceAPI{
    @Override
    public Observable<ArrayList<BankCardBean>> queryBankCardList(String userName) {
        // The create block runs once per subscription, so each subscriber gets a freshly built
        // list of two cards. The userName argument is never read.
        Observable<ArrayList<BankCardBean>> observable = Observable.create(new Observable.OnSubscribe<ArrayList<BankCardBean>>() {
            @Override
            public void call(Subscriber<? super ArrayList<BankCardBean>> subscriber) {
                ArrayList<BankCardBean> dataList =new ArrayList<>();

                BankCardBean bankCardBean0 =new BankCardBean();
                bankCardBean0.bankAccount ="123445678";
                bankCardBean0.bankName ="中国银行";
                dataList.add(bankCardBean0);

                BankCardBean bankCardBean1 =new BankCardBean();
                bankCardBean1.bankAccount ="1567788978";
                bankCardBean1.bankName ="招商银行";
                dataList.add(bankCardBean1);

                // Only onNext is called: this source never calls onCompleted or onError, so
                // subscribers receive the list and no end signal.
                subscriber.onNext(dataList);

            }
        });

        // delay holds the emission for one second. subscribeOn runs the create block on an io
        // thread, and observeOn moves delivery to the main thread, so onNext handlers may touch
        // views.
        return observable.delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> addBank(BankCardBean bankCardBean) {
        // The card argument is not read. Every call yields the same fixed result string after the
        // same one-second delay.
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext("提交成功");
            }
        });
        return observable.delay(1,TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ArrayList<BankNameBean>> queryBankNameList() {
        Observable<ArrayList<BankNameBean>> observable = Observable.create(new Observable.OnSubscribe<ArrayList<BankNameBean>>() {
            @Override
            public void call(Subscriber<? super ArrayList<BankNameBean>> subscriber) {
                // Five bank names are added in this fixed order, and BankNameSelectPresenter
                // passes the list to its view in the same order.
                ArrayList<BankNameBean> dataList =new ArrayList<>();
                BankNameBean bankNameBean0 =new BankNameBean();
                bankNameBean0.bankName ="中国工商银行";
                dataList.add(bankNameBean0);

                BankNameBean bankNameBean1 =new BankNameBean();
                bankNameBean1.bankName ="中国建设银行";
                dataList.add(bankNameBean1);

                BankNameBean bankNameBean2 =new BankNameBean();
                bankNameBean2.bankName ="中国银行";
                dataList.add(bankNameBean2);

                BankNameBean bankNameBean3 =new BankNameBean();
                bankNameBean3.bankName ="中国农业银行";
                dataList.add(bankNameBean3);

                BankNameBean bankNameBean4 =new BankNameBean();
                bankNameBean4.bankName ="交通银行";
                dataList.add(bankNameBean4);

                subscriber.onNext(dataList);
            }
        });
        return observable.delay(1,TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
