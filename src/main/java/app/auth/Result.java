/*
 * Models an outcome as either Success carrying data or Error carrying an exception, with toString
 * choosing its format by runtime subclass.
 */
package app.auth;

import com.lordafen.authenticator.ui.auth.data.model.LoggedInUser;

import java.io.IOException;

/**
 * A generic class that holds a result success w/ data or an error exception.
 */
	public class Result<T> {

    @Override
    public final String toString() {
        // The data must be non-null here because its toString is called; a Success holding "abc"
        // prints as Success[data=abc].
        if ( this instanceof Result.Success) {
            Result.Success<?> success = ( Result.Success<?>) this;
            return new StringBuilder().append("Success[data=").append(success.data.toString()).append("]").toString();
        } else if (this instanceof Result.Error) {
            Result.Error error = (Result.Error) this;
            return new StringBuilder().append("Error[exception=").append(error.exception.toString()).append("]").toString();
        }
        // Reached only for a plain Result that is neither Success nor Error.
        return "";
    }

    // Success sub-class
    public final static class Success<T> extends Result {
    	
    	public T data;
    	
        @SuppressWarnings("unchecked")
        public Success(T data) {
            this.data = (T) data;
        }
    }

    // Error sub-class
    public final static class Error extends Result {
    	
    	public Exception exception;
    	
        /**
         * Only an IOException is accepted, though the field is typed as the wider Exception.
         */
        public Error(IOException exception) {
            this.exception = exception;
        }
    }
    
    
    
}
