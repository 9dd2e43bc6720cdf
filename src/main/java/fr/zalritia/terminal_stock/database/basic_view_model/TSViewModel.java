/*
 * Base view model that runs a lookup on an RxJava IO thread and hands its result to an IResult on
 * the Android main thread. One form of get takes a lookup that returns its value directly; the
 * other takes one that answers through a callback, whose data is carried in a Result holder. The
 * handler bound to the main looper posts loading notices outside the Single.
 */
package fr.zalritia.terminal_stock.database.basic_view_model;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import fr.zalritia.terminal_stock.utils.IResult;
import fr.zalritia.terminal_stock.utils.ISingle;
import fr.zalritia.terminal_stock.utils.ISingleAsync;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TSViewModel extends AndroidViewModel {

    protected Handler handler;

    public TSViewModel(@NonNull Application application) {
        super(application);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * single.get() runs when the Single is subscribed, on the IO scheduler; its value is then
     * observed on the main thread and passed to onSuccess.
     */
    protected <T> void get(ISingle<T> single, IResult<T> iResult) {
        new Single<T>() {
            @Override
            protected void subscribeActual(@NonNull SingleObserver<? super T> observer) {
                observer.onSuccess(single.get());
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(iResult::onSuccess);
    }

    /**
     * For a callback-based lookup: onLoading is posted to the main thread through the handler and
     * onSuccess is wrapped in a Result that travels through the Single, so both reach iResult on
     * the main thread.
     */
    protected <T> void get(ISingleAsync<T> single, IResult<T> iResult) {
        new Single<Result<T>>() {
            @Override
            protected void subscribeActual(@NonNull SingleObserver<? super Result<T>> observer) {
                Result<T> holder = new Result<>();
                single.resolve(new IResult<T>() {
                    @Override
                    public void onLoading() {
                        handler.post(iResult::onLoading);
                    }

                    @Override
                    public void onSuccess(T data) {
                        holder.setData(data);
                        observer.onSuccess(holder);
                    }
                });
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(output -> {
                    if (output.isLoading) {
                        iResult.onLoading();
                    } else {
                        iResult.onSuccess(output.data);
                    }
                });
    }

    /**
     * Wrapping the data keeps the Single from emitting null, which RxJava 2 does not accept, even
     * when T itself is null; isLoading starts true and setData clears it.
     */
    public static class Result<T> {
        public boolean isLoading = true;
        private T data;

        public Result() {
        }

        public void setData(T data) {
            this.isLoading = false;
            this.data = data;
        }
    }
}
