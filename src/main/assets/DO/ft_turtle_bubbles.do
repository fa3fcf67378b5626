# bubbles that rise from the bird at each flap and fade
textures=/Particles/ft_bubble.png
count=5
life_ms=800
speed_x=0
speed_y=80
spread=30
size=0.5
