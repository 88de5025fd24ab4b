/*
 * Declares the three finance operations as RxJava 1 Observables: the card list for a user, adding
 * a card, and the list of bank names. FinanceLocalAPI implements it.
 */
package com.calrevo.hyj.module.finance.api;

import com.calrevo.hyj.module.finance.bean.BankCardBean;
import com.calrevo.hyj.module.finance.bean.BankNameBean;

import java.util.ArrayList;

import rx.Observable;

public interface IFinanceAPI {

    public rx.Observable<ArrayList<BankCardBean>> queryBankCardList(String userId);

    public rx.Observable<String> addBank(BankCardBean bankCardBean);

    public rx.Observable<ArrayList<BankNameBean>> queryBankNameList();
}
