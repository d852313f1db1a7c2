/*
 * Turns tagged H.264 video data into samples on a track output. parseVideoHeader runs first for
 * each tag: it checks the codec id and stores the frame type that processSample reads afterwards.
 * processSample accepts one configuration packet and publishes a video/avc format built from it.
 * After that it rewrites every length-prefixed NAL unit with a 4-byte prefix and writes one sample
 * per packet.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzacx;
import com.google.android.gms.internal.ads.zzafa;
import com.google.android.gms.internal.ads.zzagf;
import com.google.android.gms.internal.ads.zzal;
import com.google.android.gms.internal.ads.zzch;
import com.google.android.gms.internal.ads.zzfu;
import com.google.android.gms.internal.ads.zzgr;

public final class AvcSampleProcessor extends BaseRenderer {
    public final zzfu nalHeaderBuffer;
    public final zzfu nalLengthBuffer;
    public int nalLengthSize;
    public boolean configReceived;
    public int frameType;
    public boolean frameWritten;

    public AvcSampleProcessor(zzafa trackOutput) {
        super(trackOutput);
        this.nalHeaderBuffer = new zzfu(zzgr.zza);
        this.nalLengthBuffer = new zzfu(4);
    }

    /**
     * The first byte holds the frame type in its high four bits and the codec id in its low four:
     * 0x17 gives type 1 and id 7. Only id 7 is accepted, and frame type 5 returns false.
     */
    public final boolean parseVideoHeader(zzfu data) throws zzagf {
        int i = data.zzm();
        int type = i >> 4;
        i &= 15;
        if (i == 7) {
            this.frameType = type;
            return type != 5;
        } else {
            throw new zzagf(StringUtil.concat(i, "Video format not supported: "));
        }
    }

    public final boolean processSample(long timeUs, zzfu data) throws zzch {
        int i = data.zzm();
        long compositionTimeMs = data.zzh();
        zzafa output = (zzafa) this.trackOutput;
        // Packet type 0 is used only before a configuration has arrived; a repeat falls through
        // and returns false.
        if (i == 0 && !this.configReceived) {
            zzfu configData = new zzfu(new byte[data.zzb()]);
            data.zzG(configData.zzM(), 0, data.zzb());
            zzacx config = zzacx.zza(configData);
            this.nalLengthSize = config.zzb;
            zzal formatBuilder = new zzal();
            formatBuilder.zzX("video/avc");
            formatBuilder.zzz(config.zzk);
            formatBuilder.zzac(config.zzc);
            formatBuilder.zzI(config.zzd);
            formatBuilder.zzT(config.zzj);
            formatBuilder.zzL(config.zza);
            output.zzl(formatBuilder.zzad());
            this.configReceived = true;
            return false;
        } else if (i == 1 && this.configReceived) {
            // Until one frame has been written, packets are dropped unless frameType is 1, so
            // output begins on a frame of that type.
            boolean keyFrame = this.frameType == 1;
            if (this.frameWritten || keyFrame) {
                byte[] lengthBytes = this.nalLengthBuffer.zzM();
                lengthBytes[0] = (byte) 0;
                lengthBytes[1] = (byte) 0;
                lengthBytes[2] = (byte) 0;
                // The length is read into the tail of a 4-byte buffer whose leading bytes are
                // zero. With nalLengthSize 2, the bytes land at positions 2 and 3, and the value
                // reads as a plain int.
                int offset = 4 - this.nalLengthSize;
                int sampleSize = 0;
                // Replace each length prefix with a start code before writing the NAL unit
                while (data.zzb() > 0) {
                    data.zzG(this.nalLengthBuffer.zzM(), offset, this.nalLengthSize);
                    this.nalLengthBuffer.zzK(0);
                    i = this.nalLengthBuffer.zzp();
                    this.nalHeaderBuffer.zzK(0);
                    output.zzq(this.nalHeaderBuffer, 4);
                    output.zzq(data, i);
                    // Each unit adds its 4-byte prefix plus its payload, so units of 10 and 20
                    // bytes make a sample of 38.
                    sampleSize = (sampleSize + 4) + i;
                }
                ((zzafa) this.trackOutput).zzs(timeUs + (compositionTimeMs * 1000), keyFrame ? 1 : 0, sampleSize, 0, null);
                this.frameWritten = true;
                return true;
            }
        }
        return false;
    }
}
