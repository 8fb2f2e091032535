// Replacement for an obfuscated image loader that no registry serves: hands each call on to
// Picasso; see README.
package com.a.b;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/** ab.a(context).a(url).a().a(imageView): load url, fit it to the view, show it there. */
public final class ab {

    private final Picasso picasso;
    private RequestCreator request;

    private ab(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ab a(Context context) {
        return new ab(Picasso.with(context));
    }

    public ab a(String url) {
        request = picasso.load(url);
        return this;
    }

    public ab a() {
        request.fit();
        return this;
    }

    public void a(ImageView target) {
        request.into(target);
    }
}
