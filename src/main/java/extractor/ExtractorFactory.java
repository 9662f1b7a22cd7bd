/*
 * Supplies extractor arrays by delegating to one of fourteen static a() factories, chosen by an
 * int fixed at construction; any other value falls back to l_2.a().
 */
package extractor;

import com.applovin.exoplayer2.e.b.b_2;
import com.applovin.exoplayer2.e.e.d_2;
import com.applovin.exoplayer2.e.g.e_2;
import com.applovin.exoplayer2.e.g.g_2;
import com.applovin.exoplayer2.e.h.c_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.ac_2;
import com.applovin.exoplayer2.e.i.w_2;
import com.applovin.exoplayer2.e.l_2;

public final class ExtractorFactory implements l_2 {

   @Override
   public final h_2[] createExtractors() {
      // Each call asks the chosen factory again, so the result is whatever that a() returns at
      // that moment; nothing is cached here.
      switch (this.type) {
         case 0:
            return com.applovin.exoplayer2.e.a.a_2.a();
         case 1:
            return b_2.a();
         case 2:
            return com.applovin.exoplayer2.e.c.b_2.a();
         case 3:
            return d_2.a();
         case 4:
            return com.applovin.exoplayer2.e.f.d_2.a();
         case 5:
            return e_2.a();
         case 6:
            return g_2.a();
         case 7:
            return c_2.a();
         case 8:
            return com.applovin.exoplayer2.e.i.a_2.a();
         case 9:
            return ac_2.a();
         case 10:
            return com.applovin.exoplayer2.e.i.c_2.a();
         case 11:
            return com.applovin.exoplayer2.e.i.e_2.a();
         case 12:
            return w_2.a();
         case 13:
            return com.applovin.exoplayer2.e.j.a_2.a();
         default:
            return l_2.a();
      }
   }

   /**
    * Set once in the constructor with no range check, so any int is allowed.
    */
   public final int type;

   public ExtractorFactory(int i) {
      super();
      this.type = i;
   }
}
