package livedata;

import androidx.lifecycle.MutableLiveData;

/** Live data carrying one result to its observers. */
public class ResultLiveData<T> extends MutableLiveData<T> {
}
