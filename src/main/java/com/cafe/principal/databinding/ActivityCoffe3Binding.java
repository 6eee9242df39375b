/*
 * Gives typed access to the views of the activity_coffe3 layout, so callers can use fields instead
 * of repeated id lookups. An instance comes from either inflate overload, which inflates the
 * layout and passes its root to bind, or from calling bind on a tree already inflated from that
 * layout. bind looks up all thirteen required ids in a fixed order. It either builds the object
 * with every view found or throws, naming the first id that was absent. All fields are final and
 * set once in the constructor, so the references never change for the life of the object.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ActivityCoffe3Binding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind casts the given root to
   * ConstraintLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cuerpo;

  @NonNull
  public final TextView textView10Nombre;

  @NonNull
  public final TextView textView10Valor;

  @NonNull
  public final TextView textView12Titulo;

  @NonNull
  public final TextView textView12Valor;

  /**
   * The lookup is generic and the result is assigned to an ImageView. If this id belongs to a view
   * of another type, bind fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ImageView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9Nombre;

  @NonNull
  public final TextView textView9Valor;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtPrecioFnc;

  @NonNull
  public final TextView txtTendencia;

  /**
   * Private, so an instance can only come from bind, after every argument has been found under
   * rootView.
   */
  private ActivityCoffe3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView cuerpo,
      @NonNull TextView textView10Nombre, @NonNull TextView textView10Valor,
      @NonNull TextView textView12Titulo, @NonNull TextView textView12Valor,
      @NonNull ImageView textView5, @NonNull TextView textView7, @NonNull TextView textView9Nombre,
      @NonNull TextView textView9Valor, @NonNull TextView titulo, @NonNull TextView txtFecha,
      @NonNull TextView txtPrecioFnc, @NonNull TextView txtTendencia) {
    this.rootView = rootView;
    this.cuerpo = cuerpo;
    this.textView10Nombre = textView10Nombre;
    this.textView10Valor = textView10Valor;
    this.textView12Titulo = textView12Titulo;
    this.textView12Valor = textView12Valor;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.textView9Nombre = textView9Nombre;
    this.textView9Valor = textView9Valor;
    this.titulo = titulo;
    this.txtFecha = txtFecha;
    this.txtPrecioFnc = txtPrecioFnc;
    this.txtTendencia = txtTendencia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The returned tree is therefore detached, and its root gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static ActivityCoffe3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false. The parent still supplies layout parameters, and the
   * attach happens afterwards through addView. If attachToParent is true while parent is null, the
   * addView call throws NullPointerException.
   */
  @NonNull
  public static ActivityCoffe3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coffe3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before its lookup, so a null result breaks out with id still holding
   * the failing id. The code after the labeled block runs only through such a break. Example: if
   * txtFecha is absent but the ten earlier views exist, id equals R.id.txtFecha when the exception
   * is built.
   */
  @NonNull
  public static ActivityCoffe3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cuerpo;
      TextView cuerpo = ViewBindings.findChildViewById(rootView, id);
      if (cuerpo == null) {
        break missingId;
      }

      // Ids containing underscores, such as textView10_nombre, correspond to camel-case field
      // names. The lookup uses the resource id, not the field name.
      id = R.id.textView10_nombre;
      TextView textView10Nombre = ViewBindings.findChildViewById(rootView, id);
      if (textView10Nombre == null) {
        break missingId;
      }

      id = R.id.textView10_valor;
      TextView textView10Valor = ViewBindings.findChildViewById(rootView, id);
      if (textView10Valor == null) {
        break missingId;
      }

      id = R.id.textView12_titulo;
      TextView textView12Titulo = ViewBindings.findChildViewById(rootView, id);
      if (textView12Titulo == null) {
        break missingId;
      }

      id = R.id.textView12_valor;
      TextView textView12Valor = ViewBindings.findChildViewById(rootView, id);
      if (textView12Valor == null) {
        break missingId;
      }

      id = R.id.textView5;
      ImageView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9_nombre;
      TextView textView9Nombre = ViewBindings.findChildViewById(rootView, id);
      if (textView9Nombre == null) {
        break missingId;
      }

      id = R.id.textView9_valor;
      TextView textView9Valor = ViewBindings.findChildViewById(rootView, id);
      if (textView9Valor == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtPrecioFnc;
      TextView txtPrecioFnc = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioFnc == null) {
        break missingId;
      }

      id = R.id.txtTendencia;
      TextView txtTendencia = ViewBindings.findChildViewById(rootView, id);
      if (txtTendencia == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new ActivityCoffe3Binding((ConstraintLayout) rootView, cuerpo, textView10Nombre,
          textView10Valor, textView12Titulo, textView12Valor, textView5, textView7, textView9Nombre,
          textView9Valor, titulo, txtFecha, txtPrecioFnc, txtTendencia);
    }
    // Turns the numeric id into its full resource name, so the message shows a readable id rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
