/*
 * Keeps two untyped slots, source and target, and two longs, with each method reading them as a
 * different type. read reports a non-negative limit once, encoded as a negative number. zzg
 * refills limit from the zzaef in target. zze needs position set and pairs it with source. zzc
 * returns source, and zzd follows target to another instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadv;
import com.google.android.gms.internal.ads.zzaee;
import com.google.android.gms.internal.ads.zzaef;
import com.google.android.gms.internal.ads.zzaeg;
import com.google.android.gms.internal.ads.zzaet;
import com.google.android.gms.internal.ads.zzeq;
import com.google.android.gms.internal.ads.zzgd;
import com.google.android.gms.internal.ads.zzzo;
import com.google.android.gms.internal.ads.zzzp;

public final class SeekableOggStream implements StreamSeeker, zzzp {
    public Object source;
    public Object target;
    public long position;
    public long limit;

    public SeekableOggStream(String source, byte[] target, long position, long limit) {
        this.source = source;
        this.target = target;
        this.position = position;
        this.limit = limit;
    }

    public SeekableOggStream(long limit) {
        zzeq.zzf((zzzo) source == null);
        this.position = limit;
        // position already holds the argument here, so an argument of 1000 gives position 1000 and
        // limit 66536.
        this.limit = position + 65536L;
    }

    public SeekableOggStream() {
    }

    @Override
    public long read(zzadv input) {
        long pending = this.limit;
        if (pending >= 0L) {
            this.limit = -1L;
            // Adding 2 keeps every reported value at -2 or below, apart from -1. For example, a
            // limit of 5 returns -7, and the next call returns -1 because limit was reset.
            return -(pending + 2L);
        }

        return -1L;
    }

    @Override
    public zzzo zzc() {
        zzzo allocation = (zzzo) this.source;
        // getClass throws NullPointerException when source is null, so a null slot fails here
        // rather than reaching the caller.
        allocation.getClass();
        return allocation;
    }

    @Override
    public zzzp zzd() {
        SeekableOggStream nextNode = (SeekableOggStream) this.target;
        // Returns target only when it is an instance whose own source is set, and otherwise
        // returns null.
        return nextNode != null && ((zzzo) nextNode.source != null) ? nextNode : null;
    }

    @Override
    public zzaet zze() {
        zzeq.zzf(this.position != -1L);
        return new zzaee((zzaeg) this.source, this.position);
    }

    @Override
    public void zzg(long timeUs) {
        zzaef seekTable = (zzaef) this.target;
        long[] points = seekTable.zza;
        // The entry at the index zzgd.zzc picks for timeUs becomes the new limit, which the next
        // read reports.
        int index = zzgd.zzc(points, timeUs, true, true);
        this.limit = points[index];
    }
}
