/*
 * Fetches the message list on each getMessage call and reduces it to one boolean published through
 * hasNewMessage. The request goes through the RxUtil scheduler helper built from the given
 * activity. Both the success and the error callbacks end by setting the flag, so each completed
 * call leaves a definite value.
 */
package com.health.yanhe.family.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.health.yanhe.family.respond.MessageRespond;
import com.health.yanhe.newwork.RetrofitHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.List;

/**
 * The follow screen's unread flag: true while the message list holds a follow request ("100")
 * still waiting for an answer. The screen clears it when the user opens the messages.
 */
public class AttentionViewModel extends ViewModel {
    public final MutableLiveData<Boolean> hasNewMessage = new MutableLiveData<>();

    public void getMessage(RxAppCompatActivity activity) {
        RetrofitHelper.getApiService().getMessage()
                .compose(RxUtil.rxSchedulerHelper(activity, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        // Starts false, so a response that is not a success, or that holds no
                        // messages, publishes false.
                        boolean pending = false;
                        if (response.isSuccess()) {
                            List<MessageRespond> list = response.getListData(MessageRespond.class);
                            for (MessageRespond m : list) {
                                // OR-accumulates over the whole list rather than stopping early;
                                // for example, types 101, 100, 106 give true from the second item
                                // on.
                                pending |= "100".equals(m.getMsgType());
                            }
                        }
                        hasNewMessage.setValue(pending);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base observer handles the error first, then the flag is reset so an
                        // earlier true does not stay shown.
                        super.onError(t);
                        hasNewMessage.setValue(false);
                    }
                });
    }
}
