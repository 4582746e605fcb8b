package pinfragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lordafen.authenticator.R;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import lock.LockStore;

import pindialog.PinDialog;

import utils.SharedPrefs;

/**
 * The PIN prompt, shown in place in its container. In create mode the typed code is stored and
 * the retry listener runs; in login mode a code equal to the saved one goes to the callback, any
 * other is refused.
 */
public class PinDialogFragment extends Fragment implements DialogInterface {
    public PinDialog dialog;
    public String savedPin;
    public Listener callback;
    public PinDialogListener retryListener;
    public View.OnClickListener buttonListener;

    /** Told when the typed code matches the saved one. */
    public interface Listener {
        void onPinConfirmed();
    }

    /** Told when a new code has been created; it gets this prompt to dismiss. */
    public interface PinDialogListener extends AbstractDialog.OnClickListener {
    }

    public void setDialog(PinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored without its dialog when the splash is recreated; the splash routes again and
        // puts a new prompt in its place.
        if (dialog == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_pin, container, false);
        ((TextView) view.findViewById(R.id.pinTitleTextView)).setText(dialog.title);
        ((TextView) view.findViewById(R.id.pinMessageTextView)).setText(dialog.message);
        view.findViewById(R.id.pinLeftButton).setOnClickListener(buttonListener);
        EditText pinEditText = view.findViewById(R.id.pinEditText);
        pinEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(dialog.pinLength)});
        pinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                if (text.length() == dialog.pinLength) {
                    onPinEntered(pinEditText, text.toString());
                }
            }
        });
        return view;
    }

    void onPinEntered(EditText pinEditText, String pin) {
        if (!dialog.loginMode) {
            SharedPrefs.put(LockStore.CODE_KEY, pin);
            retryListener.onClick(this, 0);
        } else if (pin.equals(savedPin)) {
            callback.onPinConfirmed();
        } else {
            pinEditText.setText("");
            Toast.makeText(getContext(), R.string.pin_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dismiss() {
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void cancel() {
        dismiss();
    }
}
