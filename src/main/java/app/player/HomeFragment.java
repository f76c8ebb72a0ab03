/*
 * Shows twenty buttons, each tied to a fixed file-name string, and opens a TrackListFragment for
 * whichever one is tapped. onCreateView inflates the layout and turns on options-menu callbacks.
 * onViewCreated then looks up every button by id and attaches a click listener. Each listener
 * stores its string in a new Bundle in the shared args field and calls showReader, which passes
 * that Bundle to the new fragment. showReader therefore depends on a listener having set args just
 * before it runs.
 */
package app.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import evvevik.smallsurastamil.R;

public class HomeFragment extends Fragment{
  /**
   * Button references stay null until onViewCreated fills them from the inflated layout.
   */
  public Button fathihaButton;
  public Button nasButton;
  public Button falaqButton;
  public Button ikhlasButton;
  public Button masadButton;
    public Button nasrButton;
  public Button kafirunButton;
  public Button kautharButton;
  public Button maauunButton;
  public Button quraishButton;
  public Button alfilButton;
  public Button humazahButton;
    public Button asrButton;    
    public Button takathurButton;
    public Button qariahButton;
    public Button baiyinahButton;
    public Button qadrButton;
    public Button alaqButton;
    public Button tinButton;
    public Button sharahButton;
    /**
     * Holds the arguments for the next reader fragment, and is replaced on every click.
     */
    public Bundle args; 
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState){
    // Each cast assumes the view with that id is a Button; if an id is absent from home_layout,
    // findViewById returns null and the setOnClickListener call below throws.
    fathihaButton = (Button) view.findViewById(R.id.btn_fathiha);
    nasButton = (Button) view.findViewById(R.id.btn_nas);   
    falaqButton = (Button) view.findViewById(R.id.btn_falaq);
    ikhlasButton = (Button) view.findViewById(R.id.btn_iklas);
    masadButton = (Button) view.findViewById(R.id.btn_masasd);
      
    nasrButton = (Button) view.findViewById(R.id.btn_nasr);
    kafirunButton = (Button) view.findViewById(R.id.btn_kafirun);
    kautharButton = (Button) view.findViewById(R.id.btn_kauthar);
    maauunButton = (Button) view.findViewById(R.id.btn_maauun);
    quraishButton = (Button) view.findViewById(R.id.btn_quraish);
    alfilButton = (Button) view.findViewById(R.id.btn_alfil);
    humazahButton = (Button) view.findViewById(R.id.btn_humazah);
      
    asrButton = (Button) view.findViewById(R.id.btn_asr);     
    takathurButton = (Button) view.findViewById(R.id.btn_takathur);
    qariahButton = (Button) view.findViewById(R.id.btn_qariah);
    baiyinahButton = (Button) view.findViewById(R.id.btn_baiyinah);
    qadrButton = (Button) view.findViewById(R.id.btn_qadr);
    alaqButton = (Button) view.findViewById(R.id.btn_alaq);
    tinButton = (Button) view.findViewById(R.id.btn_tin);
    sharahButton = (Button) view.findViewById(R.id.btn_sharah);
      
    // All twenty listeners follow one pattern: a new Bundle with a single string under the key
    // "flieName", then showReader. The values run from 1 to 20 in the same order as the buttons.
    fathihaButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          // A new Bundle is made per click because the previous one was already handed to an
          // earlier fragment as its arguments, and reusing it would change those arguments too.
          args =  new Bundle();
          // Any code that reads these arguments must use the key exactly as it is spelled here.
          args.putString("flieName","1_fathiah");
          showReader();              
        }
    });

    nasButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
        args =  new Bundle();
        args.putString("flieName","2_nas");
        showReader();         
      }
    });

    falaqButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
        args =  new Bundle();
        args.putString("flieName","3_falaq");
        showReader();            
      }
    });

    ikhlasButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","4_ikhlas");
          showReader();          
      }
    });
      
    masadButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","5_masad");
          showReader();          
      }
    });
     nasrButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","6_nasr");
          showReader();          
      }
    });
     kafirunButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","7_kafirun");
          showReader();          
      }
    });
     kautharButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","8_kauthar");
          showReader();          
      }
    });
     maauunButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","9_maauun");
          showReader();          
      }
    });
     quraishButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","10_quraish");
          showReader();          
      }
    });
     alfilButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","11_alfil");
          showReader();          
      }
    });
     humazahButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","12_humazah");
          showReader();          
      }
    });
      
     asrButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","13_asr");
          showReader();          
      }
    });
      takathurButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","14_takathur");
          showReader();          
      }
    });
      qariahButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","15_qariah");
          showReader();          
      }
    });
      baiyinahButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","16_baiyinah");
          showReader();          
      }
    });
      qadrButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","17_qadr");
          showReader();          
      }
    });
      alaqButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","18_alaq");
          showReader();          
      }
    });
      tinButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","19_tin");
          showReader();          
      }
    });
      sharahButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v){
          args =  new Bundle();
          args.putString("flieName","20_sharah");
          showReader();          
      }
    });
      
  }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tells the host that this fragment takes part in the options menu, so its menu callbacks
        // are invoked.
        setHasOptionsMenu(true);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.home_layout, container, false);
    }
    /**
     * Replaces the contents of frameLayout with a new TrackListFragment and records the change on
     * the back stack, so Back returns to these buttons. If args was never set, the fragment simply
     * gets no arguments.
     */
    public final void showReader(){
        Fragment fragment = new TrackListFragment();
        FragmentTransaction transaction=getFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment,null);
        // add the transaction to the back stack
        if (!transaction.isAddToBackStackAllowed()) {
            // addToBackStack itself throws when disallowAddToBackStack was called on this
            // transaction, so the check surfaces the same failure with a specific message.
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.addToBackStack(null);
        // Arguments are attached before commit, while the fragment is not yet added; setArguments
        // throws once a fragment has been added and its state saved.
        fragment.setArguments(args);     
        // commit schedules the transaction to run later on the main thread rather than executing
        // it immediately.
        transaction.commit();
    }
    
}
