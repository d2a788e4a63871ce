package io.dorlevia.android.avs.api.client;

import b.ad;

import io.a.d.e;

final class DownchannelPingFunction
  implements e<Object, d.b_2<ad>>
{
  private final DownchannelManager downchannel;

  DownchannelPingFunction(DownchannelManager downchannel)
  {
    this.downchannel = downchannel;
  }

  @Override
  public final d.b_2<ad> a(Object t)
    throws Exception
  {
    // Reads the service on every tick, so pings pick up a service swapped by reconfigure.
    return new d.b_2<>(downchannel.service.ping());
  }
}
