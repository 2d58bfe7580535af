/*
 * Publisher that stores another Publisher, given at construction, as its delegate.
 */
package components;

import com.google.firebase.events.Publisher;

public final class ForwardingPublisher implements Publisher {

   public final Publisher delegate;

    public ForwardingPublisher(Publisher publisher) {
        this.delegate = publisher;
    }
}
